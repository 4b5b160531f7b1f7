/*
 * Routes an integer result into the session: 0 starts the update, 1 sends code 2, and any other
 * value, for example 5, sends Integer.MAX_VALUE.
 */
package app.download;

import io.reactivex.functions.Consumer;

public final class DfuResultConsumer implements Consumer {

  public final DfuSession session;

  public DfuResultConsumer(DfuSession session) {
    this.session = session;
  }

  @Override public final void accept(Object o) throws Exception {

    int result = (Integer)o;

    // 结果为0，则继续升级流程
    if (result == 0) {

      session.startDfu();
    } else {

      int code = (result == 1) ? 2 : Integer.MAX_VALUE;
      session.sendResult(code);
    }
  }
}
