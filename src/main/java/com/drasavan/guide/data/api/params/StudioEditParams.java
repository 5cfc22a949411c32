/*
 * String fields identifying a studio, a role type and the provider making the update.
 */
package com.drasavan.guide.data.api.params;

public class StudioEditParams {
    public String studioId;
    public String roleType;
    public String updateProviderId;
}
