/*
 * Exposes the MimDataSource that DaggerMimRepositoryComponent builds.
 */
package uk.co.lanridor.data.source.mim;

public interface MimRepositoryComponent {
    MimDataSource getMimRepository();
}
