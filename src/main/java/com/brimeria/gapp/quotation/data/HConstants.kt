/*
 * Shares one key constant and a global HUser, null until assigned.
 */
package com.brimeria.gapp.quotation.data

const val KEY_FROM_DATA = "key_from_data"

var configUser: HUser? = null
