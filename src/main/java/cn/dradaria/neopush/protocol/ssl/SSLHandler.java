/*
 * Runs TLS over a SocketChannel through one SSLEngine, turning application bytes into network
 * records and back. The constructor sizes shared buffers from the engine's session and starts the
 * handshake; doHandshake, doRead and doWrite then drive it through readAndUnwarp and wrapAndWrite.
 * A second set of methods (read, write and the two-argument doHandshake) takes the channel and
 * engine as arguments but shares the same network buffers. Undecoded bytes left in the receive
 * buffer are counted in unwrap_remain so the next read decodes them first. Most methods are
 * synchronized on the instance, and a listener hears the status after every handshake step.
 */
package cn.dradaria.neopush.protocol.ssl;

import cn.dradaria.neopush.commons.NeoLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLEngineResult.Status;
import javax.net.ssl.SSLException;

public class SSLHandler {

	private SSLEngine sslEngine;
	private ByteBuffer netSendBuffer = null;
	/**
	 * Raw bytes read from the channel; after readAndUnwarp or read it is left in read mode with
	 * unwrap_remain bytes still undecoded.
	 */
	private ByteBuffer netRecvBuffer = null;
	/**
	 * Staging buffer for outgoing plaintext, used only by write.
	 */
	private ByteBuffer myAppBuffer = null;
	private SocketChannel channel;
	private IHandShakeStatusListener statusListener;
	/**
	 * Count of received bytes not yet unwrapped; when positive, the next readAndUnwarp or read
	 * decodes them before reading the channel.
	 */
	private int unwrap_remain = 0 ;
	/**
	 * False while a handshake loop runs and true once one ends; readAndUnwarp returns early on a
	 * zero-byte read only when it is true.
	 */
	private boolean handShakeDone = false;

	/**
	 * Buffers are sized once from the session: packet size for the network side, application size
	 * for plaintext. beginHandshake only puts the engine into a handshaking state; nothing is
	 * exchanged until a doHandshake call runs the loop.
	 */
	public SSLHandler(SSLEngine sslEngine, SocketChannel channel, IHandShakeStatusListener statusListener)
			throws SSLException {

		this.sslEngine = sslEngine;
		this.channel = channel;
		this.statusListener = statusListener;

		netSendBuffer = ByteBuffer.allocate(sslEngine.getSession()
				.getPacketBufferSize());
		netRecvBuffer = ByteBuffer.allocate(sslEngine.getSession()
				.getPacketBufferSize());
		myAppBuffer = ByteBuffer.allocate(sslEngine.getSession()
				.getApplicationBufferSize());
		sslEngine.beginHandshake();

	}
	
	/**
	 * Drains netSendBuffer to the channel and returns the bytes written, or a negative channel
	 * result. Flipping first makes the wrapped output readable; compacting afterwards returns the
	 * buffer to fill mode with any unwritten bytes at the front.
	 */
	private synchronized int flush()throws IOException{
		netSendBuffer.flip();
		int num =0;
		while(netSendBuffer.hasRemaining()){
			int ret = channel.write(netSendBuffer);
			if(ret < 0){
				num = ret;
				break;
			}
			num+=ret;
		}
		
		netSendBuffer.compact();
		return num;
	}

	/**
	 * Decodes inbound TLS data into appBuffer and returns appBuffer.position(), 0 when nothing
	 * arrived after the handshake, or -1 on a closed channel, end of stream or a CLOSED engine. OK
	 * and overflow both end the loop, and bytes still undecoded are saved in unwrap_remain.
	 */
	private synchronized int readAndUnwarp(ByteBuffer appBuffer)
			throws IOException {
	
		int num=0;
		Status status = Status.OK;
		if (!channel.isOpen()){
			NeoLog.e("SslUnwrap", "channel is not open ");
			return -1;
		}
		
		boolean need_read = true;
		
		// Bytes left over from the previous unwrap are processed before reading more
		if (unwrap_remain > 0) {
		 	need_read = false;
			// The buffer was left flipped with leftovers; compact moves them to the front and flip
			// makes only them readable. Example: 10 bytes left at positions 90 to 99 become
			// positions 0 to 9 with limit 10.
			netRecvBuffer.compact();
			netRecvBuffer.flip();
		} else {
			need_read = true;
			// No leftovers, so the buffer starts empty and the first read fills it.
			netRecvBuffer.clear();
			
		}
		while (true) {
			if(need_read){
				num= channel.read(netRecvBuffer);
				if(num == -1){
					NeoLog.e("SslUnwrap", "readAndUnwarp read netRecvBuffer -1 "+channel.isConnected());
					return num;
				}	 
					
				netRecvBuffer.flip();
			}
			
			SSLEngineResult result = null;
			// Each unwrap consumes at most one record; handshake records yield no application
			// bytes but advance the engine's handshake status.
			result = sslEngine.unwrap(netRecvBuffer, appBuffer);
			status = result.getStatus();
							
		
			// Once the handshake is done, a zero-byte read returns 0 at once, keeping a partial
			// record for the next call. During a handshake the loop still acts on the unwrap status.
			if (need_read && num == 0)
			{
				if (handShakeDone){	
					unwrap_remain = netRecvBuffer.remaining();
					return 0;
				}
			}
			if (status == Status.BUFFER_UNDERFLOW) {
				// compact keeps the partial record and appends the next read after it.
				netRecvBuffer.compact();
				need_read = true;
				continue;

			} else if (status == Status.BUFFER_OVERFLOW) {
				// With no room in appBuffer nothing is consumed, so the record stays in
				// netRecvBuffer and is counted by unwrap_remain for the next call.
				break;
			} else if (status == Status.OK) {
				break;
			} else if (status == Status.CLOSED) {
				appBuffer.flip();
				NeoLog.e("SslUnwrap", "status close ");
				return -1;
			}
		}
		
		unwrap_remain = netRecvBuffer.remaining();
		
		// appBuffer is still in fill mode, so its position is the number of bytes it holds,
		// including any it held on entry.
		return appBuffer.position();
		
	}

	/**
	 * Wraps appBuffer into netSendBuffer and writes it out; on overflow the pending output is
	 * flushed so the next wrap has room. The result counts only the final flush, not bytes sent
	 * inside the loop, and a CLOSED engine raises an IOException.
	 */
	private synchronized int wrapAndWrite(ByteBuffer appBuffer)
			throws IOException {
		Status status = Status.OK;
		netSendBuffer.clear();

		SSLEngineResult result = null;
		
		while (true) {
			result = sslEngine.wrap(appBuffer, netSendBuffer);
			status = result.getStatus();

			if (status == Status.BUFFER_OVERFLOW) {
				flush();
			} else {
				break;
			}
		}

		if (status == Status.CLOSED) {
			throw new IOException("SSLEngine Closed");
		}

		return flush();
	}

	/**
	 * closeOutbound makes the engine need to wrap a close message, which the handshake loop sends
	 * before the channel is closed.
	 */
	public void closeConnection(SocketChannel channel, SSLEngine sslEng)
			throws IOException {
		sslEng.closeOutbound();
		doHandshake(channel, sslEng);
		channel.close();
	}

	/**
	 * Runs the handshake to completion on the given channel and engine, returning false once both
	 * directions of the engine are closed. It shares netSendBuffer and netRecvBuffer with the
	 * other methods and may replace them with larger ones.
	 */
	public synchronized boolean doHandshake(SocketChannel socketChannel,
			SSLEngine engine) throws IOException {
		
		handShakeDone = false;
		
		SSLEngineResult result;
		HandshakeStatus handshakeStatus = engine.getHandshakeStatus();

		// Scratch application buffers, only allocated while a handshake is in progress
		int appBufferSize = engine.getSession().getApplicationBufferSize();
		ByteBuffer myAppData = null;
		ByteBuffer peerAppData = null;
		if (handshakeStatus != HandshakeStatus.FINISHED
				&& handshakeStatus != HandshakeStatus.NOT_HANDSHAKING) {
			myAppData = ByteBuffer.allocate(appBufferSize);
			peerAppData = ByteBuffer.allocate(appBufferSize);
			// Clearing both network buffers drops any bytes left over from earlier reads or
			// writes.
			netSendBuffer.clear();
			netRecvBuffer.clear();
		}

		while (handshakeStatus != HandshakeStatus.FINISHED
				&& handshakeStatus != HandshakeStatus.NOT_HANDSHAKING) {

			switch (handshakeStatus) {
			case NEED_UNWRAP:
				int intReads = socketChannel.read(netRecvBuffer);
				// End of stream: both directions are closed so the loop finishes with a close
				// instead of reading again. This break leaves only the inner switch; the loop
				// re-reads the status below.
				if (intReads < 0) {

					if (engine.isInboundDone() && engine.isOutboundDone()) {
						return false;
					}
					try {
						engine.closeInbound();
					} catch (SSLException e) {
						NeoLog.e("This engine was forced to close inbound, without having received the proper SSL/TLS close notification message from the peer, due to end of stream.");
					}
					engine.closeOutbound();
					
					handshakeStatus = engine.getHandshakeStatus();
					
					break;

				}

				netRecvBuffer.flip();
				try {
					result = engine.unwrap(netRecvBuffer, peerAppData);
					// compact keeps the bytes the unwrap did not consume so the next read is
					// appended after them.
					netRecvBuffer.compact();
					handshakeStatus = result.getHandshakeStatus();
				} catch (SSLException sslException) {
					NeoLog.e("A problem was encountered while processing the data that caused the SSLEngine to abort. Will try to properly close connection...");
					engine.closeOutbound();
					handshakeStatus = engine.getHandshakeStatus();
					break;
				}
				switch (result.getStatus()) {
				case OK:
					break;
				case BUFFER_OVERFLOW:
					peerAppData = enlargeApplicationBuffer(engine, peerAppData);
					break;
				case BUFFER_UNDERFLOW:
					netRecvBuffer = handleBufferUnderflow(engine, netRecvBuffer);
					break;
				case CLOSED:
					if (engine.isOutboundDone()) {
						return false;
					} else {
						engine.closeOutbound();
						handshakeStatus = engine.getHandshakeStatus();
						break;
					}
				default:
					throw new IllegalStateException("Invalid SSL status: "
							+ result.getStatus());
				}
				break;
			case NEED_WRAP:
				netSendBuffer.clear();
				try {
					result = engine.wrap(myAppData, netSendBuffer);
					handshakeStatus = result.getHandshakeStatus();
				} catch (SSLException sslException) {
					NeoLog.e("A problem was encountered while processing the data that caused the SSLEngine to abort. Will try to properly close connection...");
					engine.closeOutbound();
					handshakeStatus = engine.getHandshakeStatus();
					break;
				}
				switch (result.getStatus()) {
				case OK:
					// Each record is written fully before the next step; clearing the buffer first
					// means it holds only this record.
					netSendBuffer.flip();
					while (netSendBuffer.hasRemaining()) {
						socketChannel.write(netSendBuffer);
					}
					break;
				case BUFFER_OVERFLOW:
					netSendBuffer = enlargePacketBuffer(engine, netSendBuffer);
					break;
				case BUFFER_UNDERFLOW:
					throw new SSLException(
							"Buffer underflow occured after a wrap. I don't think we should ever get here.");
				case CLOSED:
					try {
						// The close message is still written, and a failure here is only logged.
						netSendBuffer.flip();
						while (netSendBuffer.hasRemaining()) {
							socketChannel.write(netSendBuffer);
						}
						netRecvBuffer.clear();
					} catch (Exception e) {
						NeoLog.e("Failed to send server's CLOSE message due to socket channel's failure.");
						handshakeStatus = engine.getHandshakeStatus();
					}
					break;
				default:
					throw new IllegalStateException("Invalid SSL status: "
							+ result.getStatus());
				}
				break;
			case NEED_TASK:
				Runnable task;
				// Delegated tasks run on this thread, which blocks until each one is done.
				while ((task = engine.getDelegatedTask()) != null) {
					task.run();
				}
				handshakeStatus = engine.getHandshakeStatus();
				break;
			case FINISHED:
				break;
			case NOT_HANDSHAKING:
				break;
			default:
				throw new IllegalStateException("Invalid SSL status: "
						+ handshakeStatus);
			}

			// The status is re-read after every step, replacing any value set inside the switch,
			// and the listener hears it on each pass even if unchanged.
			handshakeStatus = engine.getHandshakeStatus();
			statusListener.onHandShakeStatus(handshakeStatus);
		}
		
		handShakeDone = true;
		return true;
	}

	
	/**
	 * Waits 100 ms before taking the lock, then decodes into buffer and lets doHandshake process
	 * any handshake the read started. Returns buffer.position() or -1.
	 */
	public int doRead(ByteBuffer buffer)throws Exception{
		try {
			Thread.currentThread().sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		synchronized(this) {
			if (readAndUnwarp(buffer) < 0) {
				return -1;
			}
			doHandshake();
		}
		
		return buffer.position();
	}
	
	/**
	 * The handshake is completed first, so application data is only wrapped afterwards. Returns
	 * the byte count buffer held on entry, or -1 as soon as a wrapAndWrite call reports zero or
	 * fewer bytes written.
	 */
	public synchronized int doWrite(ByteBuffer buffer)throws IOException{
			
		int ret = 0;
		int wrNum = 0;
	
		doHandshake();
			
		wrNum = buffer.remaining();
		while(buffer.remaining() > 0){
			ret = wrapAndWrite(buffer);

			if(ret > 0){
				continue;
			}
			return -1;
		}
		return wrNum;
	}
	
    public  ByteBuffer enlargeApplicationBuffer(SSLEngine engine, ByteBuffer buffer) {
        return enlargeBuffer(buffer, engine.getSession().getApplicationBufferSize());
    }

    /**
     * Returns a new empty buffer: the session size if larger, otherwise twice the current
     * capacity. Example: capacity 16709 and proposed 16709 give 33418. Contents are not copied
     * here.
     */
    public  ByteBuffer enlargeBuffer(ByteBuffer buffer, int sessionProposedCapacity) {
        if (sessionProposedCapacity > buffer.capacity()) {
            buffer = ByteBuffer.allocate(sessionProposedCapacity);
        } else {
            buffer = ByteBuffer.allocate(buffer.capacity() * 2);
        }
        return buffer;
    }

    public ByteBuffer enlargePacketBuffer(SSLEngine engine, ByteBuffer buffer) {
        return enlargeBuffer(buffer, engine.getSession().getPacketBufferSize());
    }
    /**
     * Expects buffer in fill mode. If its limit exceeds the packet size it is returned unchanged;
     * otherwise a larger buffer is made and the pending bytes are copied in, leaving it in fill
     * mode. With capacity equal to packet size P, the limit P is not greater than P, so a 2P
     * buffer is made.
     */
    public  ByteBuffer handleBufferUnderflow(SSLEngine engine, ByteBuffer buffer) {
        if (engine.getSession().getPacketBufferSize() < buffer.limit()) {
            return buffer;
        } else {
            ByteBuffer replaceBuffer = enlargePacketBuffer(engine, buffer);
            buffer.flip();
            replaceBuffer.put(buffer);
            return replaceBuffer;
        }
    }
    /**
     * closeInbound throws when no close message came from the peer; that is logged and the
     * outbound close still proceeds.
     */
    public  void handleEndOfStream(SocketChannel socketChannel, SSLEngine engine) throws IOException {
        try {
            engine.closeInbound();
        } catch (Exception e) {
            NeoLog.e("This engine was forced to close inbound, without having received the proper SSL/TLS close notification message from the peer, due to end of stream.");
        }
        closeConnection(socketChannel, engine);
    }
	
	/**
	 * Appends channel data after leftovers, then unwraps every record it can into peerAppData.
	 * Returns the decoded byte count, 0 when nothing new and no leftovers, -1 on end of stream or
	 * CLOSED, and -2 when peerAppData is full, with leftovers counted in unwrap_remain.
	 */
	public synchronized int read(SocketChannel channel, SSLEngine engine, ByteBuffer peerAppData)
			throws Exception {

		if (unwrap_remain > 0) {
			// compact keeps the leftover bytes in front and leaves space to append.
			netRecvBuffer.compact();
		} else {
			netRecvBuffer.clear();
		}
		unwrap_remain = 0;
		SSLEngineResult result;
		int bytesRead = channel.read(netRecvBuffer);
		// A zero-byte read still unwraps when leftovers exist, since after compact the position
		// counts them.
		if (bytesRead > 0 || (bytesRead == 0 && netRecvBuffer.position() > 0)) {
			netRecvBuffer.flip();
			peerAppData.clear();
			while (netRecvBuffer.hasRemaining()) {
				result = engine.unwrap(netRecvBuffer, peerAppData);
				switch (result.getStatus()) {
				case OK:
					NeoLog.i("SslHandshake", "OK");
					break;
				case BUFFER_OVERFLOW:
					unwrap_remain = netRecvBuffer.remaining();
					return -2;
				case BUFFER_UNDERFLOW:
					unwrap_remain = netRecvBuffer.remaining();
					// A partial record stays for the next call; records already decoded in this
					// call are returned.
					return peerAppData.position();
				case CLOSED:
					closeConnection(channel, engine);
					return -1;
				default:
					throw new IllegalStateException("Invalid SSL status: "
							+ result.getStatus());
				}
			}
		} else if (bytesRead < 0) {
			handleEndOfStream(channel, engine);
			return -1;
		} else if (bytesRead == 0) {
			return 0;
		}

		NeoLog.i("SslHandshake", "peerAppData position " + peerAppData.position());

		return peerAppData.position();
	}

	/**
	 * Only marks the outbound side closed; the close message goes out with a later wrap.
	 */
	public void stop() throws IOException {
		sslEngine.closeOutbound();
	}

	/**
	 * Copies sendBuffer into myAppBuffer, so sendBuffer must fit within the session's application
	 * buffer size or put throws. Each record is wrapped and written fully before the next;
	 * overflow swaps in a larger netSendBuffer and retries.
	 */
	public synchronized void write(SocketChannel channel, SSLEngine engine,
			ByteBuffer sendBuffer) throws IOException {

		SSLEngineResult result;
		myAppBuffer.clear();
		myAppBuffer.put(sendBuffer);
		myAppBuffer.flip();
		while (myAppBuffer.hasRemaining()) {
			netSendBuffer.clear();
			result = engine.wrap(myAppBuffer, netSendBuffer);
			switch (result.getStatus()) {
			case OK:
				netSendBuffer.flip();
				while (netSendBuffer.hasRemaining()) {
					channel.write(netSendBuffer);
				}
				NeoLog.d("Message sent to the server: ");
				break;
			case BUFFER_OVERFLOW:
				netSendBuffer = enlargePacketBuffer(engine, netSendBuffer);
				break;
			case BUFFER_UNDERFLOW:
				throw new SSLException(
						"Buffer underflow occured after a wrap. I don't think we should ever get here.");
			case CLOSED:
				closeConnection(channel, engine);
				return;
			default:
				throw new IllegalStateException("Invalid SSL status: "
						+ result.getStatus());
			}
		}
	}

	/**
	 * Runs the handshake with the instance's own engine and channel.
	 */
	public synchronized void doHandshake() throws IOException {
		doHandshake(true);
	}

	/**
	 * Loops until the engine is FINISHED or NOT_HANDSHAKING, reading through readAndUnwarp and
	 * writing through wrapAndWrite, and throws IOException when either reports failure.
	 */
	public synchronized void doHandshake(boolean checkMac) throws IOException {
		
		handShakeDone = false;
		
		HandshakeStatus handshakeStatus;

		// Scratch application buffer, only allocated while a handshake is in progress
		ByteBuffer peerAppData = null;

		handshakeStatus = sslEngine.getHandshakeStatus();

		if (handshakeStatus != HandshakeStatus.FINISHED
				&& handshakeStatus != HandshakeStatus.NOT_HANDSHAKING) {

			peerAppData = ByteBuffer.allocate(sslEngine.getSession()
					.getApplicationBufferSize());
		}

		while (handshakeStatus != HandshakeStatus.FINISHED
				&& handshakeStatus != HandshakeStatus.NOT_HANDSHAKING) {

			switch (handshakeStatus) {
			case FINISHED:
				break;
			case NEED_TASK:
				NeoLog.i("SslHandshake", "NEED_TASK");
				Runnable task;
				while ((task = sslEngine.getDelegatedTask()) != null) {
					task.run();
				}
				break;
			case NEED_UNWRAP:
				NeoLog.i("SslHandshake", "NEED_UNWRAP");
				peerAppData.clear();
				// handShakeDone is false here, so a zero-byte read does not return early and
				// readAndUnwarp keeps reading while the record is incomplete.
				if (readAndUnwarp(peerAppData) < 0) {
					throw new IOException(
							"SSLHandshake failed when need unwrap");
				}
				break;
			case NEED_WRAP:
				NeoLog.i("SslHandshake", "NEED_WRAP");
				peerAppData.clear();
				// clear then flip leaves position and limit at 0, so the wrap consumes no
				// application data and sends only handshake records.
				peerAppData.flip();
				int n = wrapAndWrite(peerAppData);
				if (n < 0) {
					throw new IOException(
							"SSLHandshake failed when need wrap");
				}
				
				break;
			}

			handshakeStatus = sslEngine.getHandshakeStatus();
			statusListener.onHandShakeStatus(handshakeStatus);
		}
		
		handShakeDone = true;
	}

}
