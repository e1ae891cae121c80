/*
 * Read-only details screen for one pager. onCreate pulls the pager's UUID, name, holder name and
 * description out of the launching flow payload. It titles the toolbar with the name and fills the
 * detail views. The send-message button starts PagerMessage with the UUID and the name under the
 * same keys that PagerMessage reads back.
 */
package com.ixtalia.pagers.view

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import binding.BindingUtils
import app.pager.PagerDetailsBinding
import extras.getFlowPayload
import app.provider.BaseActivity
import uk.co.lanridor.R

class PagerInfo : BaseActivity() {

    private lateinit var viewBinding: PagerDetailsBinding
    /**
     * All four values stay empty strings until onCreate reads them from the payload.
     */
    var pagerUuid : String = ""
    var pagerName : String = ""
    var pagerHolderName : String = ""
    private var pagerDescription : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = BindingUtils.setContentView(this, R.layout.pager_info)

        pagerUuid = getFlowPayload("pagerUUID", this)
        pagerName = getFlowPayload("pagerName", this)
        pagerHolderName = getFlowPayload("pagerHolderName", this)
        pagerDescription = getFlowPayload("pagerDescription", this)

        setToolbar(viewBinding.toolbar)
        titleBar()?.showHomeAsUp(true)
        titleBar()?.setTitleText(pagerName)
        viewBinding.toolbar.navigationIcon?.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)

        viewBinding.pagerHolderName.setText(pagerDescription)
        // An empty holder name shows the pager_unassigned string; any other name is shown as
        // given.
        viewBinding.assigneeInfo.setText(if(pagerHolderName.isEmpty()) getString(R.string.pager_unassigned) else pagerHolderName)
        viewBinding.sendMessage.setOnClickListener {
            startActivity(Intent(this, PagerMessage::class.java)
                    .putExtra("pagerUUID", pagerUuid)
                    .putExtra("pagerName", pagerName))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
