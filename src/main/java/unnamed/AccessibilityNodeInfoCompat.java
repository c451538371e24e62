/*
 * Wraps a platform AccessibilityNodeInfo and picks one implementation by SDK level when the class
 * loads. Levels 14 and up get setters that forward straight to the node. Older levels get
 * BaseImpl, whose setters do nothing. Wrappers hash and compare by the node they hold, so two
 * wrappers of one node are equal.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeInfoCompat
{
	public static BaseImpl IMPL;

	/**
	 * The checks run from the highest level down, so a JELLY_BEAN device takes the first branch
	 * even though it also meets the ICE_CREAM_SANDWICH test.
	 */
	static
	{
		if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
			IMPL = new Api16Impl();
		else if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
			IMPL = new Api14Impl();
		else
			IMPL = new BaseImpl();
	}

	public final AccessibilityNodeInfo info;

	public AccessibilityNodeInfoCompat( AccessibilityNodeInfo obj ){
		info = obj;
	}

	/**
	 * A null node hashes to 0, which matches equals treating two null-wrapping instances as equal.
	 */
	@Override public final int hashCode(){
		if( info == null )
			return 0;
		else
			return info.hashCode();
	}

	@Override public final boolean equals( Object obj ){
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( getClass() != obj.getClass() )
			return false;
		AccessibilityNodeInfoCompat that = (AccessibilityNodeInfoCompat)obj;
		if( info == null ){
			if( that.info != null )
				return false;
		}else if( !info.equals(that.info) )
			return false;
		return true;
	}

	/**
	 * Adds nothing to Api14Impl, so level 16 and up behaves exactly like level 14.
	 */
	static final class Api16Impl extends Api14Impl {}
	
	static class Api14Impl extends BaseImpl
	{
		@Override public final void addAction( AccessibilityNodeInfo info, int action ){
			info.addAction( action );
		}

		@Override public final void setClassName( AccessibilityNodeInfo info, String className ){
			info.setClassName( className );
		}

		@Override public final void setScrollable( AccessibilityNodeInfo info, boolean scrollable ){
			info.setScrollable( scrollable );
		}
	}

	// Used below API 14; does nothing.
	public static class BaseImpl
	{
		BaseImpl(){}

		public void addAction( AccessibilityNodeInfo info, int action ){
		}

		public void setClassName( AccessibilityNodeInfo info, String className ){
		}

		public void setScrollable( AccessibilityNodeInfo info, boolean scrollable ){
		}
	}
}
