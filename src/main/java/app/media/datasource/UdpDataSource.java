/*
 * Reads a UDP stream one datagram at a time. open resolves the URI's host and port, binds a socket
 * to that address (joining the multicast group when the address is a multicast one) and sets a
 * receive timeout. read spreads each received datagram over as many calls as the caller's buffers
 * need, and receives a new one only once the previous one is used up. close releases the sockets
 * and resets that read position.
 */
package app.media.datasource;

import android.net.Uri;

import androidx.media3.datasource.UdpDataSource$UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

/** A UDP {@link DataSource}. */
public final class UdpDataSource extends BaseDataSource {

  /** The default maximum datagram packet size, in bytes. */
  private static final int DEFAULT_MAX_PACKET_SIZE = 2000;
  /** The default socket timeout, in milliseconds. */
  private static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 8000;

  public final int socketTimeoutMillis;
  public final byte[] packetBuffer;
  public final DatagramPacket packet;

  public Uri uri;
  public DatagramSocket socket;
  public MulticastSocket multicastSocket;
  public InetAddress address;
  public boolean opened;

  /**
   * Bytes of the current datagram not yet copied out; zero means the next non-empty read blocks on
   * a receive.
   */
  public int packetRemaining;

  public UdpDataSource() {
    super(true);
    this.socketTimeoutMillis = DEFAULT_SOCKET_TIMEOUT_MILLIS;
    packetBuffer = new byte[DEFAULT_MAX_PACKET_SIZE];
    packet = new DatagramPacket(packetBuffer, 0, DEFAULT_MAX_PACKET_SIZE);
  }

  @Override
  public long open(DataSpec dataSpec) throws UdpDataSource$UdpDataSourceException {
    uri = dataSpec.uri;
    String host = Objects.requireNonNull(uri.getHost());
    // getPort yields -1 when the URI names no port, so the URI is expected to carry an explicit
    // one.
    int port = uri.getPort();
    transferInitializing();
    try {
      address = InetAddress.getByName(host);
      InetSocketAddress socketAddress = new InetSocketAddress(address, port);
      if (address.isMulticastAddress()) {
        multicastSocket = new MulticastSocket(socketAddress);
        multicastSocket.joinGroup(address);
        // Storing the multicast socket in socket as well lets read and close use one field for
        // both kinds of socket.
        socket = multicastSocket;
      } else {
        socket = new DatagramSocket(socketAddress);
      }
      socket.setSoTimeout(socketTimeoutMillis);
    } catch (SecurityException e) {
      throw new UdpDataSource$UdpDataSourceException(2006, e);
    } catch (IOException e) {
      throw new UdpDataSource$UdpDataSourceException(2001, e);
    }

    // Set only after every socket step has succeeded, so close reports the end of a transfer only
    // for an open that got this far.
    opened = true;
    transferStarted(dataSpec);
    // There's no way to know the length of the stream in advance.
    return -1L;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws UdpDataSource$UdpDataSourceException {
    // Returning early keeps a zero-length request from blocking on a network receive.
    if (readLength == 0) {
      return 0;
    }

    if (packetRemaining == 0) {
      // We've read all of the data from the current packet. Get another.
      try {
        Objects.requireNonNull(socket).receive(packet);
      } catch (SocketTimeoutException e) {
        throw new UdpDataSource$UdpDataSourceException(2002, e);
      } catch (IOException e) {
        throw new UdpDataSource$UdpDataSourceException(2001, e);
      }
      packetRemaining = packet.getLength();
      // Listeners are told about bytes once per datagram as it arrives, not once per read call.
      bytesTransferred(packetRemaining);
    }

    // Example: a 1200-byte datagram with 700 bytes left starts copying at offset 500; a 300-byte
    // read then copies 300 and leaves 400.
    int packetOffset = packet.getLength() - packetRemaining;
    int bytesToRead = Math.min(packetRemaining, readLength);
    System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
    packetRemaining -= bytesToRead;
    return bytesToRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() {
    uri = null;
    if (multicastSocket != null) {
      try {
        Objects.requireNonNull(address);
        multicastSocket.leaveGroup(address);
      } catch (IOException e) {
        // Do nothing.
      }
      multicastSocket = null;
    }
    if (socket != null) {
      socket.close();
      socket = null;
    }
    address = null;
    // Resetting this stops a reopened source from serving leftover bytes of the old datagram.
    packetRemaining = 0;
    if (opened) {
      opened = false;
      transferEnded();
    }
  }
}
