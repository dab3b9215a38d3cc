/*
 * When the push token is refreshed, logs it and calls logout on the User if it is online. A
 * background task then obtains an id for that token, and login is called with the token and that
 * id. The steps share state through the fb_token, user_id and user fields, so login runs only
 * after the background result arrives.
 */
package com.special.worldtv.Notifications;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.special.worldtv.Libs.User;
import com.special.worldtv.Libs.f;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    User user;
    f helper = new f();
    String user_id="";
    String fb_token="";
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d(TAG, "Token: " + refreshedToken);

        //Logging out and fetching the user id for the new token
        sendRegistration(refreshedToken);
    }

    private void sendRegistration(String token) {
        fb_token=token;
        user = new User(getApplicationContext());
        if(user.isOnline())
            user.logout();
        new getData(getApplicationContext(),fb_token).execute();

    }
    /**
     * Depends on sendRegistration having set user first; if it is called any earlier, user is
     * still null and the call throws.
     */
    public void syncData(){


        user.login(fb_token,user_id);
    }
    private class getData extends AsyncTask<String, String, String> {
        private Context ctx;
        private String token;

        public getData(Context ctx,String token) {
            this.ctx =ctx;
            this.token=token;
        }

        @Override
        protected String doInBackground(String... params) {
            return new f().getId(ctx,token);
        }

        @Override
        protected void onPostExecute(String res) {
            // onPostExecute runs on the main thread, so user_id is set there before syncData reads
            // it.
            user_id=res;

            syncData();
        }
    }
}
