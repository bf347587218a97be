/*
 * Shows the stack trace of a Throwable that arrives as a task message payload, formatted by
 * StackTraces, in one text view; other payloads are ignored. execute writes into the view that
 * onCreate looks up, so onCreate must run first.
 */
package info.qfm.ui.exception;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import info.qfm.R;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;
import info.qfm.util.StackTraces;

public class ExceptionActivity extends ProxyActivity {

  private TextView stackTraceView;

  @Override
  public void execute(final Context context, TaskMessage msg) {
    if (msg.payload instanceof Throwable) {
      Throwable t = (Throwable) msg.payload;
      stackTraceView.setText(StackTraces.format(t));
    }
  }

  @Override
  protected void onCreate(final Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.exception_activity);
    stackTraceView = (TextView) findViewById(R.id.tv_stack_trace);
  }

}
