package unnamed

import android.view.View
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/** The centre circle above the bottom bar: the same pengesahan entry as the register-STNK button. */
class PengesahanCircleClickListener(private val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) = RegisterStnkMenuClickListener(activity).onClick(v)
}
