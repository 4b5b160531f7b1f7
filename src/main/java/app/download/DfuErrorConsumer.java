/*
 * Turns an error from an Rx stream into a session result: a GATT disconnection reports code 3, and
 * any other throwable reports code 1, ending the attempt.
 */
package app.download;

import app.ble.errors.GattDisconnectedException;
import io.reactivex.functions.Consumer;

/**
 * 发生错误时上报结果，不再继续升级
 */
public final class DfuErrorConsumer implements Consumer {

  public final DfuSession session;

  public DfuErrorConsumer(DfuSession session) {
    this.session = session;
  }

  @Override public final void accept(Object o) throws Exception {

    Throwable error = (Throwable)o;

    // 若是连接断开异常
    if (error instanceof GattDisconnectedException) {

      session.sendResult(3);
    } else {

      session.sendResult(1);
    }
  }
}
