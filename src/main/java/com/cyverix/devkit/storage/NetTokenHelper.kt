/*
 * Keeps four session strings in one shared instance, each backed by a key in PreferenceHelper's
 * unencrypted LowSafety store. Each property loads its stored value on the first read, and again
 * on the first read after null is assigned. Every assignment writes through to storage, and
 * assigning null also removes the stored key.
 */
package com.cyverix.devkit.storage

const val KEY_AUTHOR = "Authorization"
const val KEY_LOGIN_TOKEN = "loginToken"
const val KEY_ACCESS_TOKEN = "accessToken"
const val KEY_REFRESH_TOKEN = "refreshToken"
public class NetTokenHelper{

    public companion object{
        /**
         * Created once, on first access. The lazy initializer is synchronized, so concurrent first
         * calls get the same instance.
         */
        public val ins : NetTokenHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            NetTokenHelper()
        }
    }

    var authorization:String? = null
        get() {
            // A null field means the value is not loaded yet. A missing or empty key reads back as
            // "" and that is cached, so the getter never returns null and does not reread storage
            // until null is assigned again.
            if (field==null){
                field=PreferenceHelper.getPreferenceLowSafety(KEY_AUTHOR,"")
            }
            return field
        }
        set(value) {
            field=value
            if (value==null){
                PreferenceHelper.remove(KEY_AUTHOR)
            }else{
                PreferenceHelper.setPreferenceLowSafety(KEY_AUTHOR,value)
            }
        }

    var loginToken:String?=null
        /*************loginToken*************/
        get() {
            if (field==null){
                field=PreferenceHelper.getPreferenceLowSafety(KEY_LOGIN_TOKEN,"")
            }
            return field
        }
        set(value) {
            field=value
            if (value==null){
                PreferenceHelper.remove(KEY_LOGIN_TOKEN)
            }else{
                PreferenceHelper.setPreferenceLowSafety(KEY_LOGIN_TOKEN,value)
            }
        }

    var accessToken:String?=null
        /*************Token*************/
        get() {
            if (field==null){
                field=PreferenceHelper.getPreferenceLowSafety(KEY_ACCESS_TOKEN,"")
            }
            return field
        }
        set(value) {
            field=value
            if (value==null){
                PreferenceHelper.remove(KEY_ACCESS_TOKEN)
            }else{
                PreferenceHelper.setPreferenceLowSafety(KEY_ACCESS_TOKEN,value)
            }
        }

    var refreshToken:String?=null
        /*****************refreshToken*********************************/
        get() {
            if (field==null){
                field=PreferenceHelper.getPreferenceLowSafety(KEY_REFRESH_TOKEN,"")
            }
            return field
        }
        set(value) {
            field=value
            if (value==null){
                PreferenceHelper.remove(KEY_REFRESH_TOKEN)
            }else{
                PreferenceHelper.setPreferenceLowSafety(KEY_REFRESH_TOKEN,value)
            }
        }

}
