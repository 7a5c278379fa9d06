package gov.quanodex.irs2go.webservice.irs;

import gov.quanodex.irs2go.webservice.RestClient;

/**
 * Static holders only; each service field stays null until assigned.
 */
public class IRSClient extends RestClient {
	public static IRSClient instance;
	public static RefundApi refundApi;
	public static PaymentsApi paymentsApi;
	public static TaxHelpApi taxHelpApi;
	public static SubscribeApi subscribeApi;
}
