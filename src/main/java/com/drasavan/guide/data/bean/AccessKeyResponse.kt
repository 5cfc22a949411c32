/*
 * Serializable wrapper pairing a string payload with an integer status code.
 */
package com.drasavan.guide.data.bean

import java.io.Serializable

class AccessKeyResponse(var data: String, var status: Int) : Serializable {
}
