package com.selbedex.crabapple.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selbedex.crabapple.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class LayoutInflateTest {

    /** Each layout of R.layout through its binding: a view the binding needs and the layout lacks fails here. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AndroidTemplate)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        for (layout in R.layout::class.java.fields.map { it.name }) {
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            try {
                val binding = Class.forName("com.selbedex.crabapple.databinding.$name")
                val parent = FrameLayout(context)
                val inflated = try {
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false)
                } catch (e: NoSuchMethodException) {
                    // a <merge> layout: its views go straight into the parent
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
                // data-binding classes find their views without throwing: each view field must be set
                binding.fields.filter { it.get(inflated) == null }.forEach { failures += "$layout: no view for ${it.name}" }
            } catch (e: InvocationTargetException) {
                failures += "$layout: ${e.targetException}"
            } catch (e: ReflectiveOperationException) {
                failures += "$layout: $e"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
