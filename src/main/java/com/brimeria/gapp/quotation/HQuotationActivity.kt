/*
 * Hosts the quotation sheet, reusing a fragment restored after recreation or showing a new one
 * with the launch extras, and finishes when it closes.
 */
package com.brimeria.gapp.quotation

import android.os.Bundle
import com.cyverix.devkit.base.HBaseActivity

class HQuotationActivity : HBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restored = supportFragmentManager.fragments.filterIsInstance<QuotationMainFragment>().firstOrNull()
        (restored ?: QuotationMainFragment()).apply {
            // Reassigned on every onCreate because a restored fragment loses this plain field.
            closeCallback = {
                finish()
            }
            if (restored == null) {
                arguments = intent.extras
                show(supportFragmentManager, null)
            }
        }
    }
}
