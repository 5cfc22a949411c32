/*
 * Request body naming a studio, a provider and an id, together with the RegisteAudit entries it
 * carries.
 */
package com.drasavan.guide.data.bean.registe;

import java.io.Serializable;
import java.util.List;

public class AuditParams implements Serializable {
    public String studioId;
    public String providerId;
    public List<RegisteAudit> auditVos;
    public int id;

}
