/*
 * Builds a full-screen dialog with two contact options, forwarding each tap to the OnClickListener
 * given at construction and then dismissing the dialog. builder() creates and configures the
 * Dialog and returns this for chaining. getDialog() works only after builder() has run; before
 * that the dialog field is null and getDialog() throws.
 */
package com.selrono.grabb.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.selrono.grabb.R
import com.selrono.grabb.utils.ScreenUtil

class ContactDialog(var context: Context, var listener: OnClickListener){
    private var dialog: Dialog? = null

    fun getDialog() : Dialog {
        return dialog!!
    }

    fun builder(): ContactDialog {
        // 获取Dialog布局
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_contact, null)

        dialog = Dialog(context, R.style.DialogStyle)

        // 点击事件
        view.findViewById<LinearLayout>(R.id.ll_parent).setOnClickListener{
            // Tapping the ll_parent area closes the dialog without calling the listener.
            dialog!!.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_conversation).setOnClickListener{
            listener.onClickConversation()
            dialog!!.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_phone).setOnClickListener{
            listener.onClickPhone()
            dialog!!.dismiss()
        }

        // dialog宽高填满屏幕
        val dialogWindow = dialog!!.window
        dialogWindow!!.decorView.setPadding(0, 0, 0, ScreenUtil.dip2px(context,15f))
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp

        dialog!!.setContentView(view)
        dialog!!.setCancelable(true)

        return this
    }

    /**
     * Each callback runs before the dialog dismisses itself, one per contact option.
     */
    interface OnClickListener {
        fun onClickConversation()

        fun onClickPhone()
    }
}
