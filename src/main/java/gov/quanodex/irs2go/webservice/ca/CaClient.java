package gov.quanodex.irs2go.webservice.ca;

import gov.quanodex.irs2go.webservice.RestClient;

/**
 * Static holders only; each field stays null until assigned.
 */
public class CaClient extends RestClient {
	public static CaClient instance;
	public static CaJsonApi jsonApi;
	public static CaXmlApi xmlApi;
}
