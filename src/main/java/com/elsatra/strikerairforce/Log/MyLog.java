/*
 * Info forwards to Gdx.app.log only when the static isLog flag is true.
 */
package com.elsatra.strikerairforce.Log;

import com.badlogic.gdx.Gdx;

public class MyLog {

    private static boolean isLog;

    public static void Info(String TAG,String MSG){
        if(isLog){
            Gdx.app.log(TAG,MSG);
        }
    }

    public static boolean isLogged(){
        return isLog;
    }
}
