/*
 * Adds real-name verification state to the login response, stored in the inherited extend-info map
 * under the keys "realName" and "identityCard". isRealNameAuth reads both keys and caches the card
 * number in a field, which the getter returns masked. onRealNameAuthSuccess writes both keys but
 * not the field, so the getter reflects a new card only after isRealNameAuth runs again.
 */
package com.belrevex.sdk.model;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.util.Strings;

import java.util.HashMap;
import java.util.Map;

public class BelrevexUserLoginResponse extends UserLoginResponse {

    private String identityCard;
    public String getIdentityCard(){

        // Null values and values of four characters or fewer come back unmasked.
        if (identityCard != null && identityCard.length() > 4) {
            // keeps the first three and the last four characters, e.g. 110****1234
            return
                (identityCard.substring(0, 3) + "****"
                    + identityCard.substring(identityCard.length() - 4));
        }
        return identityCard;
    }
    /**
     * 是否实名认证
     */
    public boolean isRealNameAuth() {

        boolean isRealNameAuth = false;
        Map<String, Object> extendInfo = getExtendInfo();
        if (extendInfo != null) {
            String realName = (String) extendInfo.get("realName");
            // The field is overwritten on every call, with null when the key is missing; a
            // non-String value makes the cast throw ClassCastException.
            identityCard = (String) extendInfo.get("identityCard");

            if (!Strings.isNullOrEmpty(realName) && !Strings.isNullOrEmpty(identityCard)) {
                isRealNameAuth = true;
            }
        }
        return isRealNameAuth;
    }

    public void onRealNameAuthSuccess(String realName, String identityCard) {
        Map<String, Object> extendInfo = getExtendInfo();
        if (extendInfo == null) {
            // When there is no map yet, a new one is handed to setExtendInfo before the two keys
            // are written.
            extendInfo = new HashMap<String, Object>();
            setExtendInfo(extendInfo);
        }

        extendInfo.put("realName", realName);
        extendInfo.put("identityCard", identityCard);
    }
}
