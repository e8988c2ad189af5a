/*
 * Holds the sub-channel id array for one top-level channel. addSubSids grows it by copying the old
 * ids and then the new ids into a fresh array.
 */
package com.bratevik.outlet;

/**
 *专属频道id集合合适合并,合并时组合成新的调用者如果不保证集合引用不会改变,需要处理顶层sid的子频道集合不能为空的情况
 */
public class LoginRequest$ChannSubIdSet
{
	public int[] mSubSids = null;
	
	public LoginRequest$ChannSubIdSet(int[] subSids)
	{
		mSubSids = subSids;
	}
	
	public void addSubSids(int[] subSids)
	{
		if(subSids!=null)
		{
			// A null current array counts as empty. Adding {5,6} to null gives {5,6}, and adding
			// {7} to {1,2} gives {1,2,7}.
			int nOldSize = mSubSids!=null?mSubSids.length:0;
 			int[] newSubSids = new int[nOldSize + subSids.length];
			for(int j=0;j<nOldSize;j++)
	        {
				newSubSids[j] = mSubSids[j]; 
	        }
			for(int i=0;i<subSids.length;i++)
			{
				newSubSids[nOldSize+i] = subSids[i];
			}
			mSubSids = newSubSids;
		}
	}
		
	public void setSubSids(int[] subSids)
	{
		mSubSids = subSids;
	}	
	
}
