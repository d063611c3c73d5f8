/*
 * Routes a click to the captured NotificationActivity's backToMainPage and ignores the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.telrerix.app.presentation.notifications.view.NotificationActivity;

public final class NotificationBackClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    public NotificationBackClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        NotificationActivity notificationActivity = this.activity;
        KPropertyArray<Object>[] delegatedProperties = NotificationActivity.$$delegatedProperties;
        // checkNotNullParameter throws if the activity reference is null, so backToMainPage is
        // never reached without one.
        Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
        notificationActivity.backToMainPage();
    }
}
