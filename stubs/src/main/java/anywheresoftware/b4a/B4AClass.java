// Stand-in for the runtime library's B4AClass (class-module base), written from this app's calls.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		public boolean IsInitialized() { return ba != null; }
		public BA getBA() { return ba; }
		public BA getActivityBA() {
			java.lang.ref.WeakReference<BA> w = ba.sharedProcessBA.activityBA;
			return w == null ? null : w.get();
		}
	}
}
