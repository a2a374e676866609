/*
 * Exposes PasswordDialog to Cordova JavaScript through the showpasswordDialog action, reading
 * eCardMoney and userId from the first argument object. The dialog is built and shown on the UI
 * thread, and both the encoded PIN and the literal "back" are delivered as success results on the
 * callback context.
 */
package org.apache.cordova.custom;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PasswordDialogPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if(action.equals("showpasswordDialog")) {
            String ecardMoney = null;
            try{
                // eCardMoney is optional: a missing key leaves money null, which hides the
                // discount row in the dialog.
                ecardMoney = args.getJSONObject(0).getString("eCardMoney");
            }catch (JSONException e) {}
            final String money = ecardMoney;
            // userId is required; if it is absent, getString throws and the JSONException
            // propagates out of execute.
            final String userId = args.getJSONObject(0).getString("userId");
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new PasswordDialog(cordova.getActivity(),money, userId, new PasswordDialog.PasswordDialogListener() {
                        @Override
                        public void OnFinish(String password_secure) {
                            callbackContext.success(password_secure);
                        }

                        @Override
                        public void OnBack() {
                            callbackContext.success("back");
                        }
                    }).show();
                }
            });
        }
        // true is returned for every action, including ones not handled above.
        return true;
    }
}
