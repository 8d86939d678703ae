/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.elsator.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {

}
