package cn.play.dserv;

/** Stand-in for China Telecom's exit callback (see CheckTool). */
public interface ExitCallBack
{
	void exit();

	void cancel();
}
