/*
 * Confirm action for the password-mismatch dialog: it empties the new and confirm password fields
 * and leaves username and old password as typed.
 */
package com.meldenia.my_center;

import com.meldenia.dialog.ConfirmCallback;

final class ChangePasswordClearCallback implements ConfirmCallback
{
    final ChangePasswordActivity activity;
    
    ChangePasswordClearCallback(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onConfirm()
    {
        activity.newPasswordField.setText("");
        activity.confirmPasswordField.setText("");
    }
}
