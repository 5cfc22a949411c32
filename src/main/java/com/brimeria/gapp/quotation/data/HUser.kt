/*
 * Mutable data class of three strings, each defaulting to empty.
 */
package com.brimeria.gapp.quotation.data

data class HUser(var providerId:String = "",var providerName:String = "",var studioId:String = "")
