/*
 * Supplies the MimDataSource as a new MimRepository each time it is asked.
 */
package uk.co.lanridor.data.source.mim;

public class MimRepositoryModule {
    public MimDataSource provideMimDataSource() {
        return new MimRepository();
    }
}
