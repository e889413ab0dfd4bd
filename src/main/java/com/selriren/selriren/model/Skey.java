/*
 * Simple XML mapping in which the element's text is required and the "ci" attribute may be absent.
 */
package com.selriren.selriren.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class Skey {

        @Text(required = true)
        public String value;

        @Attribute(name = "ci", required = false)
        public String ci;
}
