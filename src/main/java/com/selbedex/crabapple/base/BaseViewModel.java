/*
 * Empty ViewModel subclass adding no state or behavior.
 */
package com.selbedex.crabapple.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

}
