/*
 * Registers Spring's RestTemplate as a component bean, adding no behavior.
 */
package com.taltara.itoo.tool.resttemplateutil;

import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class RestTemplateHelper extends RestTemplate {

}
