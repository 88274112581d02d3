/*
 * Click handler that closes the editDialog held by the given MyAccount, the only account it keeps
 * for the click.
 */
package app.auth.ui;

import android.view.View;

import app.prinefen.livestreaming.activity.loginreg.MyAccount;

public class DismissDialogClickListener implements View.OnClickListener {
    public DismissDialogClickListener(MyAccount account) {
        this.account = account;
    }
    @Override
    public void onClick(View v) {
        account.editDialog.dismiss();
    }
    public final MyAccount account;
}
