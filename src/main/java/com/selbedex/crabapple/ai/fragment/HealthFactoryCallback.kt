package com.selbedex.crabapple.ai.fragment

/** The health dialog's cancel check, under the name its view-model factory call uses. */
typealias HealthFactoryCallback = HealthDialogFlagSupplier
