// Stand-in for BYZK cloud-sign ("mobile shield") SDK (closed vendor SDK): outcome listener of an SDK operation.
package com.byzk.cloudsignsdk.retrofit;

import com.byzk.cloudsignsdk.vo.ResultVO;

public interface OnLoadingListener {
    void onComplete(ResultVO resultVO);

    void onFailure(String error);
}
