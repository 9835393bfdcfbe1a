/*
 * Lets the user switch the app between two language modes, with a check mark beside the row for
 * the mode stored when the view was built. Tapping the other row saves its mode through
 * LanguageUtil, updates MultiLanguageUtil and restarts MainActivity in a cleared task, so every
 * screen is rebuilt in the new language. The back button pops this fragment and hands a result
 * bundle to the fragment that opened it.
 */
package com.gx.trade.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelnodor.languagelib.MultiLanguageUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.LanguageUtil
import com.gx.core.utils.ResUtil
import com.gx.trade.R
import com.gx.trade.mvp.ui.activity.MainActivity
import com.gx.trade.support.base.fragment.BaseFragment

class SelectLanguageFragment : BaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.fragment_select_language
    }

    override fun initView(v: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))

        // Read once here; both click handlers and both check marks compare against this value, so
        // tapping the row that is already selected does nothing.
        val language = LanguageUtil.getDefaultLocaleMode()

        v.findViewById<RelativeLayout>(R.id.chineseLanguage).setOnClickListener {
            if (language != 1) {
                // The stored mode is 1 for this row, while click passes 2 to MultiLanguageUtil;
                // the English row does the reverse (stores 2, passes 1).
                LanguageUtil.putLauguateMode(1)
                click(2)
            }
        }

        v.findViewById<RelativeLayout>(R.id.englishLanguage).setOnClickListener {
            if (language != 2) {
                LanguageUtil.putLauguateMode(2)
                click(1)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_language_chinese_sel).setImageResource(if (language == 1) R.drawable.icon_sel else R.drawable.icon_unsel)
        requireView().findViewById<ImageView>(R.id.iv_language_english_sel).setImageResource(if (language == 2) R.drawable.icon_sel else R.drawable.icon_unsel)
    }

    /**
     * Pops back with "result" set to the given value and "code" fixed at 1, e.g. RESULT_OK from
     * the back button.
     */
    private fun exit(result: Int) {
        val bundle = Bundle()
        bundle.putInt("result", result)
        bundle.putInt("code", 1)
        popFragmentOnResult(bundle)
    }

    private fun click(selectedLanguage: Int) {
        MultiLanguageUtil.getInstance().updateLanguage(selectedLanguage)
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK with CLEAR_TOP removes every activity in the current task, so MainActivity
        // starts fresh rather than reusing an instance built in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }


    override fun clickHeadView(v: View) {
        when (v.id) {
            R.id.head_back -> {
                exit(Activity.RESULT_OK)
            }
        }
    }

    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.language)
    }

}
