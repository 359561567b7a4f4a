/*
 * Describes an invoice by its entity identifier alone.
 */
package in.pellalor.pgwrapper.model;

public interface Invoice {
    String getEntityId();
}
