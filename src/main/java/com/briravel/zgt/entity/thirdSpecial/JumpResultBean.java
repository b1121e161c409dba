/*
 * Holds a jump decision: a flag saying whether a jump is allowed and the target URL, both stored
 * as given.
 */
package com.briravel.zgt.entity.thirdSpecial;

public class JumpResultBean {
    private boolean canJump;
    private String jumpUrl;

    public boolean isCanJump() {
        return canJump;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
