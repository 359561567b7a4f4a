/*
 * One bank entry that carries its own code for each of three payment gateways.
 */
package in.pellalor.pgwrapper.model;

public interface NetBankList {

    boolean isStatus();

    String getName();

    String getRazorPayCode();

    String getPayUCode();

    String getCashFreeCode();

    int getPriority();
}
