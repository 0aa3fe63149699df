/*
 * Builds a test principal from role names: the nested identity copies them into a MobileList and
 * sets that list as its roles, and the constructor passes the identity to the base principal.
 */
package com.wellerex;

import com.wellerex.core.MobileList;
import com.wellerex.security.BusinessPrincipalBase;
import com.wellerex.security.KeerIdentity;

import java.util.Collections;

/**
 * A principal whose identity holds the given roles.
 */
public class TestUser extends BusinessPrincipalBase {

    public TestUser(String... roles) {
        super(new Identity(roles));
    }

    static class Identity extends KeerIdentity {
        Identity(String... roles) {
            MobileList<String> list = new MobileList<String>();
            Collections.addAll(list, roles);
            setRoles(list);
        }
    }
}
