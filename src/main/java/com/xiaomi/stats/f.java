/*
 * Queues stats events and, while a timed enable window is open, drains them into a size-capped
 * packet. a(int) opens the window for up to seven days, g() closes it once c milliseconds have
 * passed since d_3, and d() reports whether the window is open and f_3 holds items. e() picks a
 * 375 or 750 byte limit and calls b(int), which serializes the packet header and then events taken
 * from the tail of the queue. a(XMPushService) must run before e() or f(), as both read e_2.
 */
package com.xiaomi.stats;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.at;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.thrift.protocol.k;

public class f {
	private int c;
	private boolean b_3 = false;
	private long d_3;
	private String a_4;
	private e e_2;
	private com.xiaomi.channel.commonutils.stats.a f_3 = com.xiaomi.channel.commonutils.stats.a.a();

	/**
	 * Holder class: the JVM creates the shared instance only when a.a is first touched.
	 */
	static class a {
		static final f a = new f();
	}

	public static e b() {
		e helper;
		// Locks the same monitor the synchronized instance methods use, so e_2 is read
		// consistently with a(XMPushService).
		synchronized (a.a) {
			helper = a.a.e_2;
		}
		return helper;
	}

	private void g() {
		// The window is closed lazily, only when d() calls this, not by any timer.
		if (this.b_3 && System.currentTimeMillis() - this.d_3 > ((long) this.c)) {
			this.b_3 = false;
			this.d_3 = 0;
		}
	}

	private com.xiaomi.push.thrift.b a(com.xiaomi.channel.commonutils.stats.a.a_2 item) {
		// A nonzero item.a becomes a new counter event; otherwise item.c is used if it is already
		// an event, and null means nothing is written for the item.
		if (item.a != 0) {
			com.xiaomi.push.thrift.b event = f();
			event.a(com.xiaomi.push.thrift.a.CHANNEL_STATS_COUNTER.a());
			event.c(item.a);
			event.c(item.b);
			return event;
		} else if (item.c instanceof com.xiaomi.push.thrift.b) {
			return (com.xiaomi.push.thrift.b) item.c;
		} else {
			return null;
		}
	}

	private com.xiaomi.push.thrift.c b(int len) {
		List arrayList = new ArrayList();
		com.xiaomi.push.thrift.c packet = new com.xiaomi.push.thrift.c(this.a_4, arrayList);
		if (!com.xiaomi.channel.commonutils.network.d.f(this.e_2.a_4)) {
			packet.a(com.xiaomi.channel.commonutils.android.e.f(this.e_2.a_4));
		}
		org.apache.thrift.transport.b buffer = new org.apache.thrift.transport.b(len);
		org.apache.thrift.protocol.e protocol = new k.a().a(buffer);
		try {
			// The header goes into the same buffer first, so its bytes count toward len.
			packet.b(protocol);
		} catch (org.apache.thrift.f ignored) {
		}
		LinkedList items = this.f_3.c();
		// Add events newest first until the serialized size exceeds the limit
		while (true) {
			try {
				int size = items.size();
				boolean hasMore = size > 0;
				if (!hasMore) {
					break;
				}
				com.xiaomi.push.thrift.b event = a((com.xiaomi.channel.commonutils.stats.a.a_2) items.getLast());
				if (event != null) {
					event.b(protocol);
				}
				// The event that crosses len is already written but is neither added nor removed,
				// so it stays queued for the next packet.
				if (buffer.a_() > len) {
					break;
				}
				if (event != null) {
					arrayList.add(event);
				}
				// Items that gave a null event are removed too, so they cannot hold up the queue.
				items.removeLast();
			} catch (NoSuchElementException ignored) {
				break;
			} catch (org.apache.thrift.f ignored) {
				break;
			}
		}
		return packet;
	}

	public static f a() {
		return a.a;
	}

	public void a(int seconds) {
		if (seconds > 0) {
			int durationMs = seconds * 1000;
			// Cap at 7 days
			if (durationMs > 604800000) {
				durationMs = 604800000;
			}
			// Calling again with the same length while enabled keeps the original start time.
			if (this.c != durationMs || !this.b_3) {
				this.b_3 = true;
				this.d_3 = System.currentTimeMillis();
				this.c = durationMs;
				com.xiaomi.channel.commonutils.logger.b.c("enable dot duration = " + durationMs + " start = " + this.d_3);
			}
		}
	}

	public synchronized void a(XMPushService service) {
		this.e_2 = new e(service);
		this.a_4 = "";
		at.a().a(new g(this));
	}

	synchronized void a(com.xiaomi.push.thrift.b event) {
		this.f_3.a(event);
	}

	public boolean c() {
		return this.b_3;
	}

	boolean d() {
		g();
		return this.b_3 && this.f_3.b() > 0;
	}

	synchronized com.xiaomi.push.thrift.c e() {
		com.xiaomi.push.thrift.c packet;
		int maxSize = 375;
		if (d()) {
			// When this check on e_2.a_4 holds, the limit doubles from 375 to 750.
			if (com.xiaomi.channel.commonutils.network.d.f(this.e_2.a_4)) {
				maxSize = 750;
			}
			packet = b(maxSize);
		} else {
			packet = null;
		}
		return packet;
	}

	synchronized com.xiaomi.push.thrift.b f() {
		com.xiaomi.push.thrift.b event;
		event = new com.xiaomi.push.thrift.b();
		event.a(com.xiaomi.channel.commonutils.network.d.k(this.e_2.a_4));
		event.a_4 = 0;
		event.c = 1;
		event.d((int) (System.currentTimeMillis() / 1000));
		if (this.e_2.b_3 != null) {
			event.e(this.e_2.b_3.f());
		}
		return event;
	}
}
