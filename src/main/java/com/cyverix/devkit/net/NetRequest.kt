/*
 * Generic holder with one mutable data field.
 */
package com.cyverix.devkit.net

class NetRequest<T>(var data: T)
