/*
 * Contract pairing XML and target-class string accessors with an xml2J step and a caller-typed
 * result getter.
 */
package com.wellerex.conf;

public interface XmlConverter
{
    void setXml(String value);
    String getXml();

    void setTargetClass(String value);
    String getTargetClass();

    void xml2J();
    <T> T getTargetObject();
}
