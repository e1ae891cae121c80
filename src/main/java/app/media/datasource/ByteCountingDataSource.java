/*
 * Wraps another data source and passes every call through to it, adding two pieces of bookkeeping:
 * a running total of the bytes that read returns, and a record of the URI last opened. open stores
 * the requested URI first. Then, whether or not the upstream open succeeds, it replaces that URI
 * with the upstream's own URI whenever that one is non-null.
 */
package app.media.datasource;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource$AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource$ContentDataSourceException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource$FileDataSourceException;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource$RawResourceDataSourceException;
import androidx.media3.datasource.UdpDataSource$UdpDataSourceException;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ByteCountingDataSource implements DataSource {

  public final DataSource upstream;
  public Uri uri;
  /**
   * Sums every successful read since construction; open never resets it, so it keeps growing
   * across repeated open and close cycles.
   */
  public long bytesRead;

  public ByteCountingDataSource(DataSource dataSource) {
    this.upstream = Objects.requireNonNull(dataSource);
    uri = Uri.EMPTY;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    upstream.addTransferListener(Objects.requireNonNull(transferListener));
  }

  @Override
  public long open(DataSpec dataSpec)
      throws ParserException, DataSourceException, UnsupportedEncodingException {
    uri = dataSpec.uri;
    try {
      return upstream.open(dataSpec);
    } finally {
      // This runs in finally, so the field takes any non-null URI the upstream reports in place of
      // the requested one, even when the upstream open throws.
      Uri uri = getUri();
      if (uri != null) {
        this.uri = uri;
      }
      // The returned headers are discarded; only the upstream call itself takes place.
      getResponseHeaders();
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength)
      throws AssetDataSource$AssetDataSourceException,
          ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException,
          HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException,
          UdpDataSource$UdpDataSourceException {
    int result = upstream.read(buffer, offset, readLength);
    // -1 marks the end of the input
    if (result != -1) {
      // A read that returns 0 adds nothing; for example, reads of 512 and 300 bytes leave
      // bytesRead at 812.
      this.bytesRead += result;
    }
    return result;
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close()
      throws AssetDataSource$AssetDataSourceException,
          ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException,
          HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException {
    upstream.close();
  }
}
