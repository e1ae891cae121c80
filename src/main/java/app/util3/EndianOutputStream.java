/*
 * Writes integers in a chosen byte order, or encrypts bytes through a Cipher, depending on which
 * constructor built it. Mode 0 writes straight to the given stream in big-endian order. Mode 2
 * writes in the given order through a DataOutputStream on that stream. Mode 1 passes bytes through
 * Cipher.update and writes the cipher's final block when closed. The fields target and buffer
 * change meaning with the mode, so each method casts them according to mode.
 */
package app.util3;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

public final class EndianOutputStream extends FilterOutputStream {
    /**
     * The raw stream in mode 0, a DataOutputStream in mode 2, and the Cipher in mode 1.
     */
    public final Object target;
    /**
     * The ByteOrder in modes 0 and 2, and a one-byte scratch array in mode 1.
     */
    public Object buffer;
	public final int mode;
	
    public EndianOutputStream(OutputStream d) {
		super(d);
		mode = 0;
		ByteOrder order = ByteOrder.BIG_ENDIAN;
		this.target = d;
		buffer = order;
	}
	
	public EndianOutputStream(OutputStream stream, ByteOrder q) {
		super(stream);
		mode = 2;
		target = new DataOutputStream(stream);
		this.buffer = q;
	}
	
	public EndianOutputStream(OutputStream stream, Cipher d) {
        super(stream);
		mode = 1;
        buffer = new byte[1];
		this.target = d;
    }
	
	@Override
	public void write(byte[] bs) throws IOException {
		switch (mode) {
			case 0:
				((OutputStream) target).write(bs);
				break;
			case 2:
				((DataOutputStream) target).write(bs);
				break;
			default:
				// In mode 1, FilterOutputStream's write(byte[]) calls the overridden
				// three-argument write, so the bytes still go through the cipher.
				super.write(bs);
				break;
		}
	}

	public void writeUnsignedShort(int i) throws IOException {
		if (i > 65535) {
			throw new IllegalArgumentException(
					"val is larger than the maximum value of a 16-bit unsigned integer");
		}

		// A value of 40000 passes the check and casts to the short -25536 (0x9C40), and writeShort
		// writes the same two bytes the unsigned value has.
		writeShort((short) i);
	}

    /**
     * Only mode 2 holds a DataOutputStream in target, so the cast succeeds only there.
     */
    public void writeByte(int i) throws IOException {
    	((DataOutputStream) target).write(i);
    }

	@Override
	public void close() throws IOException {
		switch (mode) {
			case 1: {
				// The cipher's final bytes are written before the stream is flushed and closed.
				// Closing is still tried after a cipher error, and the first error found is the
				// one thrown.
				IOException error = null;
				try {
					byte[] bs = ((Cipher) target).doFinal();
					if (bs != null) {
						out.write(bs);
					}
				} catch (GeneralSecurityException e1) {
					error = new InvalidCipherTextIOException("Error during cipher finalisation", e1);
				} catch (Exception e1) {
					error = new IOException("Error closing stream: " + e1);
				}
				try {
					flush();
					out.close();
				} catch (IOException e) {
					if (error == null) {
						error = e;
					}
				}
				if (error != null) {
					throw error;
				}
				break;
			}
			default:
				super.close();
		}
	}

	@Override
	public void flush() throws IOException {
		switch (mode) {
			case 1:
				// Bytes the cipher is still holding are not released here; they come out only from
				// doFinal in close.
				out.flush();
				break;
			default:
				super.flush();
		}
	}

	/**
	 * For i = 0x12345678, big-endian writes 12 34 56 78 and little-endian writes 78 56 34 12; each
	 * shift with mask picks one byte.
	 */
	public void writeInt(int i) throws IOException {
		switch (mode) {
			case 0: {
				OutputStream stream = (OutputStream) target;
				ByteOrder order = (ByteOrder) buffer;
				if (order == ByteOrder.LITTLE_ENDIAN) {
					stream.write(i & 0xFF);
					stream.write((i >>> 8) & 0xFF);
					stream.write((i >>> 16) & 0xFF);
					stream.write((i >>> 24) & 0xFF);
				} else if (order == ByteOrder.BIG_ENDIAN) {
					stream.write((i >>> 24) & 0xFF);
					stream.write((i >>> 16) & 0xFF);
					stream.write((i >>> 8) & 0xFF);
					stream.write(i & 0xFF);
				}
				break;
			}
			default: {
				DataOutputStream stream = (DataOutputStream) target;
				ByteOrder order = (ByteOrder) buffer;
				if (order == ByteOrder.LITTLE_ENDIAN) {
					stream.write(i & 0xFF);
					stream.write((i >>> 8) & 0xFF);
					stream.write((i >>> 16) & 0xFF);
					stream.write((i >>> 24) & 0xFF);
				} else if (order == ByteOrder.BIG_ENDIAN) {
					stream.write((i >>> 24) & 0xFF);
					stream.write((i >>> 16) & 0xFF);
					stream.write((i >>> 8) & 0xFF);
					stream.write(i & 0xFF);
				}
			}
		}

	}

	/**
	 * The short is widened with sign extension before the shift, and the & 0xFF keeps the intended
	 * byte. For example, s = -25536 (0x9C40) writes 9C then 40 in big-endian order.
	 */
	public void writeShort(short s) throws IOException {
		switch (mode) {
			case 0: {
				OutputStream stream = (OutputStream) target;
				ByteOrder order = (ByteOrder) buffer;
				if (order == ByteOrder.LITTLE_ENDIAN) {
					stream.write(s & 0xFF);
					stream.write((s >>> 8) & 0xFF);
				} else if (order == ByteOrder.BIG_ENDIAN) {
					stream.write((s >>> 8) & 0xFF);
					stream.write(s & 0xFF);
				}
				break;
			}
			default: {
				DataOutputStream stream = (DataOutputStream) target;
				ByteOrder order = (ByteOrder) buffer;
				if (order == ByteOrder.LITTLE_ENDIAN) {
					stream.write(s & 0xFF);
					stream.write((s >>> 8) & 0xFF);
				} else if (order == ByteOrder.BIG_ENDIAN) {
					stream.write((s >>> 8) & 0xFF);
					stream.write(s & 0xFF);
				}
			}
		}
	}

	@Override
	public void write(int i) throws IOException {
		switch (mode) {
			case 1: {
				byte[] single = (byte[]) buffer;
				single[0] = (byte) i;
				// The scratch array is reused on every call, and sending it through the
				// three-argument write makes a single byte reach the cipher too.
				write(single, 0, 1);
				break;
			}
			default:
				super.write(i);
		}
	}

	public void writeUnsignedInt(long l) throws IOException {
		// 4294967295 is the largest 32-bit unsigned value. The int cast keeps the low 32 bits, so
		// 4294967295L becomes -1 and is written as FF FF FF FF.
		if (l > 4294967295L) {
			throw new IllegalArgumentException(
					"val is larger than the maximum value of a 32-bit unsigned integer");
		}

		writeInt((int) l);
	}

	@Override
	public final void write(byte[] bs, int i, int i1) throws IOException {
		switch (mode) {
			case 0:
				((OutputStream) target).write(bs, i, i1);
				break;
			case 1: {
				// update may return null while the cipher buffers a partial block; those bytes
				// come out later from doFinal.
				byte[] encrypted = ((Cipher) target).update(bs, i, i1);
				if (encrypted != null) {
					out.write(encrypted);
				}
				break;
			}
			default:
				((DataOutputStream) target).write(bs, i, i1);
		}
	}
}
