/*
 * Mutable holder for one node's status number and its text.
 */
package com.drasavan.guide.data.bean.registe

class RegisterNode {

    var status = 0
    var nodeText = ""

    constructor()
}
