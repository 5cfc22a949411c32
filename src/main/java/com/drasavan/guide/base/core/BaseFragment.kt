/*
 * Empty subclass of HFragment that gives fragments here one shared base type.
 */
package com.drasavan.guide.base.core

import com.cyverix.devkit.base.HFragment

abstract class BaseFragment : HFragment(){

}
