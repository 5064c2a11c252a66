package com.eldevio.shared.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.UserEntity;
import com.eldevio.shared.utils.LatLong;
import com.eldevio.shared.utils.UserType;

/**
 * Wraps the app's default SharedPreferences. Every setter commits before it returns, so a value
 * can be read back right after it is set.
 */
public class MySharedPreference {
    private SharedPreferences pref;
    private Context context;
    private SharedPreferences.Editor editor;

    public MySharedPreference(Context context) {
        this.context = context;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is kept and reused for every write. Each setter commits it straight away, so
        // no change is left pending.
        editor = pref.edit();
    }

    /**
     * Save the location of the user
     * @param ll
     */
    public void setLastLocation(LatLong ll) {
        editor.putString(context.getString(R.string.location), new Gson().toJson(ll));
        editor.commit();
    }

    public LatLong getLastLocation(){
        try {
            String json = pref.getString(context.getString(R.string.location), null);
            // If no location was ever saved, json is null and Gson returns null. The (0,0)
            // fallback is used only when the stored text fails to parse.
            return new Gson().fromJson(json, LatLong.class);
        }catch (Exception e){
            return new LatLong(0,0);
        }
    }

    /**
     * Sets whether the application is being launched for the first time.
     */
    public void setFirstTimeLaunch(boolean b) {
        editor.putBoolean(context.getString(R.string.first_time), b);
        editor.commit();
    }

    /**
     * Returns true if this is Application first time launching
     * don't forget to set it false after the first time
     */

    public boolean isFirstTimeLaunch(){
        // Defaults to true until setFirstTimeLaunch(false) has been stored.
        return pref.getBoolean(context.getString(R.string.first_time), true);
    }

    /**
     * This function return the number of times I open the application
     */
    public int howManyTimes() {
        return pref.getInt(context.getString(R.string.how_many_times), 0);
    }

    /**
     * increases the number of time the user has used the application
     * to be then used to remind the user always to update the application
     * and stay connected witht he app
     */
    public void increaseCount(){
        // The count starts at 0 when nothing is stored, so the first call stores 1.
        int num = howManyTimes();
        editor.putInt(context.getString(R.string.how_many_times), num + 1);
        editor.commit();
    }

    public void setRated(boolean b) {
        editor.putBoolean(context.getString(R.string.rated), b);
        editor.commit();
    }

    public boolean isRated(){
        return pref.getBoolean(context.getString(R.string.rated), false);
    }

    public UserType getUserType(){
        try {
            String json = pref.getString(context.getString(R.string.user_type),null);
            UserType userType = new Gson().fromJson(json,UserType.class);
            // A missing entry parses to null and is mapped to UNKNOWN. A parse failure also ends
            // at UNKNOWN, so callers never get null.
            if(userType==null){
                return UserType.UNKNOWN;
            }else
                return userType;
        }catch (Exception e){

        }
        return UserType.UNKNOWN;
    }

    public void setUserType(UserType userType){
        editor.putString(context.getString(R.string.user_type), new Gson().toJson(userType));
        editor.commit();
    }

    public UserEntity getUser(){
        try {
            String json = pref.getString(context.getString(R.string.user),null);
            return new Gson().fromJson(json,UserEntity.class);
        }catch (Exception e){
            return null;
        }
    }

    public void setUser(UserEntity user){
        // Passing null removes the entry, so getUser returns null afterwards.
        editor.putString(context.getString(R.string.user), user==null? null : new Gson().toJson(user));
        editor.commit();
    }

}
