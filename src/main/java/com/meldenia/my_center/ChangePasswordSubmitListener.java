/*
 * Validates the change-password form on click and, when it passes, starts the change request and
 * shows a progress dialog. The checks run in order: all four fields non-empty, old password equal
 * to the password held in LoginSession, then new and confirm equal. The first failing check shows
 * its own dialog and stops.
 */
package com.meldenia.my_center;

import android.view.View;

import com.meldenia.dialog.MessageDialog;
import com.meldenia.dialog.ProgressController;
import com.meldenia.login.LoginSession;

final class ChangePasswordSubmitListener implements View.OnClickListener
{
    final ChangePasswordActivity activity;
    
    ChangePasswordSubmitListener(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        String newpass = activity.newPasswordField.getText().toString();
        String confirmpass = activity.confirmPasswordField.getText().toString();

        // The typed username is only checked for being non-empty; the request below sends
        // LoginSession.userName instead.
        if ((activity.usernameField.getText().toString().length() != 0) && (activity.oldPasswordField.getText().toString().length() != 0) &&
            (newpass.length() != 0) && (confirmpass.length() != 0))
        {
            if (!activity.oldPasswordField.getText().toString().equals(LoginSession.password))  //输入的密码不正确
            {
                MessageDialog.showMessage(activity, "输入的密码与原密码不同！");
            }
            else
            {
                if (newpass.equals(confirmpass))   //密码相同
                {
                    // LoginSession.password is sent as the old password; at this point it equals
                    // the typed one.
                    activity.soapTask = ChangePasswordRequest.changePassword(LoginSession.userId,
                                                    LoginSession.userName, LoginSession.password, newpass, activity.handler);
                    if (activity.soapTask != null)
                    {
                        activity.loadingDialog = new ProgressController();
                        activity.loadingDialog.show("提交", "正在提交中。。。", activity);
                    }
                }
                else
                {
                    // The callback goes into the static MessageDialog.confirmCallback before
                    // showConfirm, so confirming this dialog runs ChangePasswordClearCallback.
                    MessageDialog.confirmCallback = new ChangePasswordClearCallback(activity);
                    MessageDialog.showConfirm(activity, "输入的密码不相同，请重新输入！");  //点确定后清空新密码输入
                }
            }
        }
        else
        {
            MessageDialog.showMessage(activity, "还有内容未填写，请填写完整！");
        }
    }
}
