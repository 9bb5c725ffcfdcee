/*
 * Puts the Play Billing client behind the app's common payment interface as one lazily created
 * shared instance. init builds a single BillingClient and starts connecting. When setup reports
 * OK, the state listener runs the product query: one-time products first, then subscriptions. Each
 * ProductDetails is turned into an IAPProductResult and cached by product id. purchase looks up
 * that cache to launch the billing flow, and its outcome arrives in the purchases-updated
 * listener, which acknowledges bought items and then consumes consumable one-time products. The
 * listener fields are overwritten by each public call and read by every later async callback, so
 * results always go to the most recent caller. A lost connection is retried after one second on a
 * handler.
 */
package com.velrania.pay.base.google.gbs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.velrania.pay.base.enums.IAPSkuType;
import com.velrania.pay.base.enums.PayErrorType;
import com.velrania.pay.base.iap.IRequestListener;
import com.velrania.pay.base.listener.IAPCommonInterface;
import com.velrania.pay.base.listener.IAPProductPurchaseResponseListener;
import com.velrania.pay.base.listener.IAPProductResultResponseListener;
import com.velrania.pay.base.listener.IAPQueryPurchaseResponseListener;
import com.velrania.pay.base.order.IAPPurchaseOrder;
import com.velrania.pay.base.product.IAPProduct;
import com.velrania.pay.base.product.IAPProductResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * GooglePlay支付处理器
 **/
public class GoogleBillingHelper implements IAPCommonInterface {

    /**
     * Volatile is needed for the double-checked locking below, so no thread can see a reference to
     * a partly constructed instance.
     */
    private static volatile GoogleBillingHelper instance;

    /**
     * 获取GoogleBillingHelper单例
     */
    public static GoogleBillingHelper getInstance() {
        // The outer check keeps the usual path free of locking. The inner check stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GoogleBillingHelper.class) {
                if (instance == null) {
                    instance = new GoogleBillingHelper();
                }
            }
        }
        return instance;
    }

    /**
     * GP支付不需要登录
     */
    @Override
    public void requestLogin(Activity activity, IRequestListener<String> requestListener) {
        // Answers success at once with an empty string. Callers that always log in before paying
        // can then use the same call order for this provider.
        requestListener.onSuccess("");
    }

    /**
     * 常驻对象句柄
     */
    private BillingClient mBillingClient;
    /**
     * Google 内购 前端可销售商品
     */
    private final ArrayList<IAPProduct> skuList = new ArrayList<>();
    /**
     * 回调接口
     */
    IAPProductResultResponseListener iapProductResultResponseListener;
    /**
     * These are set by purchase and queryPurchaseHistoryNew and read later by the billing
     * callbacks. A newer call replaces the receiver of results still pending from an older one.
     */
    IAPProductPurchaseResponseListener iapProductPurchaseResponseListener;
    IAPQueryPurchaseResponseListener iapQueryPurchaseResponseListener;

    /**
     * Holds the Activity given to the first init call.
     */
    private Context context;

    /**
     * Private so that getInstance is the only way to get an object.
     */
    private GoogleBillingHelper() {
    }

    /**
     * 商品是否预拉取
     */
    private boolean productPreLoaded = false;
    /**
     * 预加载商品数据
     */
    private final List<IAPProductResult> iapProductResults = new ArrayList<>();

    /**
     * 商品数据
     */
    private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();

    /**
     * GP支付 初始化
     */
    @Override
    public void init(Activity activity, List<IAPProduct> skuList, IAPProductResultResponseListener iapProductResultResponseListener) {
        // Only the first init does any work. Later calls return without touching the product list
        // or the query listener, so a different list has to go through querySkuDetails.
        if (mBillingClient != null) {
            return;
        }
        this.context = activity;
        //商品列表
        this.skuList.clear();
        // The list is copied, but the IAPProduct objects are shared with the caller.
        // queryProductDetailsAsync later writes free-trial days and offer info into them.
        this.skuList.addAll(skuList);
        //商品查询回调
        this.iapProductResultResponseListener = iapProductResultResponseListener;

        //创建Google付款客户端
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // Pending purchases are enabled for one-time products, so a purchase can report PENDING
        // before payment clears. Every flow result is routed to mPurchasesUpdatedListener.
        mBillingClient = BillingClient.newBuilder(activity).setListener(mPurchasesUpdatedListener).enablePendingPurchases(params).build();
        // Connecting is asynchronous. The product query starts from onBillingSetupFinished, not
        // from here.
        mBillingClient.startConnection(mBillingClientStateListener);

    }

    /**
     * Handles the outcome of every flow launched by purchase. On OK, each PURCHASED entry goes to
     * acknowledgePurchase, which reports to the purchase listener. A PENDING entry is only logged,
     * and no callback is made for it here. USER_CANCELED and every other code report failure with
     * the billing response code and a null order.
     */
    private final PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // An OK result that carries a null list does not match this branch, so it ends in the
            // final else as a failure.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                Log.d("LZzz!PAY", "[google支付]支付成功...");
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        // 支付等待返回通知中，比如通过汇款支付
                        Log.d("LZzz!PAY", "Purchase is pending: " + purchase.getOrderId());
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // 交易成功，确认交易
                        acknowledgePurchase(purchase);
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 交易取消
                if (iapProductPurchaseResponseListener != null) {
                    iapProductPurchaseResponseListener.onProductPurchaseResponse(false, "用户取消购买", billingResult.getResponseCode(), null);
                }
            } else {
                // 其他订单问题
                if (iapProductPurchaseResponseListener != null) {
                    iapProductPurchaseResponseListener.onProductPurchaseResponse(false, "购买失败", billingResult.getResponseCode(), null);
                }
            }
        }
    };

    /**
     * Drives the connection life cycle. A successful setup starts the product query, and a
     * disconnect schedules a reconnect.
     */
    private final BillingClientStateListener mBillingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Setup results other than OK only end this callback: no query runs and no listener is
            // told.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // 初始化成功
                Log.d("LZzz!PAY", "[google支付]初始化成功...");
                //查询商品详情
                querySkuDetails(skuList, iapProductResultResponseListener);
            }

        }

        @Override
        public void onBillingServiceDisconnected() {
            // 连接断开
            Log.d("LZzz!PAY", "[google支付]服务断开...");
            // Schedules one reconnect attempt 1000 ms later. Each further disconnect schedules
            // another.
            handler.postDelayed(retryConnectRunnable, 1000);
        }
    };

    /**
     * Bound to the looper of the thread that first creates the instance, or to the main looper
     * when that thread has none. Reconnect attempts run on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Objects.requireNonNull(Looper.myLooper()));

    // 重连操作
    private final Runnable retryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Reconnects only from DISCONNECTED, so an attempt already in progress or an
            // established connection is left alone.
            if (mBillingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                mBillingClient.startConnection(mBillingClientStateListener);
            }
        }
    };

    /**
     * 查询商品，返回查询后的商品数据
     */
    @Override
    public void querySkuDetails(List<IAPProduct> skuList, IAPProductResultResponseListener iapProductResultResponseListener) {
        // Every product query goes through the ProductDetails-based path.
        querySkuDetailsForNewVersion(skuList, iapProductResultResponseListener);
    }

    /**
     * 查询新版本商品
     */
    private void querySkuDetailsForNewVersion(List<IAPProduct> skuList, IAPProductResultResponseListener iapProductResultResponseListener) {
        // Replaces the query listener, including for the callback of a query already running,
        // since that callback reads this field when it fires.
        this.iapProductResultResponseListener = iapProductResultResponseListener;
        // isPaymentSupported returns true in this class, so this branch does not run here.
        if (!isPaymentSupported()) {
            if (this.iapProductResultResponseListener != null) {
                this.iapProductResultResponseListener.onProductResultResponse(false, "Payment Not Supported", iapProductResults);
            }
            return;
        }
        boolean isPreReturn = false;
        // If an earlier query returned every requested product, the cached results are delivered
        // at once. The fresh query still runs and refreshes the cache, and finalIsPreReturn keeps
        // it from sending a second success.
        if (productPreLoaded && !iapProductResults.isEmpty()) {
            Log.d("LZzz!PAY", "[google支付]预加载返回商品数据...");
            isPreReturn = true;
            if (this.iapProductResultResponseListener != null) {
                this.iapProductResultResponseListener.onProductResultResponse(true, "", iapProductResults);
            }
        }
        // The query needs a ready connection. Nothing here waits for or retries the connection.
        if (!mBillingClient.isReady()) {
            Log.d("LZzz!PAY", "[google支付]内购服务未连接！");
            if (this.iapProductResultResponseListener != null) {
                this.iapProductResultResponseListener.onProductResultResponse(false, "内购服务未连接!", new ArrayList<>());
            }
            return;
        }
        // Copied so that removeIf does not change the caller's list.
        List<IAPProduct> currentProductList = new ArrayList<>(skuList);
        //剔除不能销售的商品
        currentProductList.removeIf(skuItem -> !skuItem.getOnSale());
        if (currentProductList.isEmpty()) {
            Log.d("LZzz!PAY", "[google支付]商品列表为空！");
            if (this.iapProductResultResponseListener != null) {
                this.iapProductResultResponseListener.onProductResultResponse(false, "商品列表为空!", new ArrayList<>());
            }
            return;
        }
        //构建商品查询集合（先内购后订阅）
        List<QueryProductDetailsParams.Product> inAppSkus = new ArrayList<>();
        // Products of type SUBS are queried as subscriptions and every other type as INAPP. For
        // example, [a INAPP, b SUBS, c INAPP] gives inAppSkus [a, c] and subsSkus [b].
        List<QueryProductDetailsParams.Product> subsSkus = new ArrayList<>();
        currentProductList.forEach(products -> {
            if (products.getProductType() == IAPSkuType.SUBS) {
                subsSkus.add(QueryProductDetailsParams.Product.newBuilder().setProductId(products.getProductId()).setProductType(BillingClient.ProductType.SUBS).build());
            } else {
                inAppSkus.add(QueryProductDetailsParams.Product.newBuilder().setProductId(products.getProductId()).setProductType(BillingClient.ProductType.INAPP).build());
            }
        });
        //第一次查询内购商品
        QueryProductDetailsParams inAppParams = !inAppSkus.isEmpty() ? QueryProductDetailsParams.newBuilder().setProductList(inAppSkus).build() : null;
        Log.d("LZzz!PAY", "[google支付]开始查询内购商品...");
        // An effectively final copy, so the anonymous listeners below can read the flag.
        boolean finalIsPreReturn = isPreReturn;
        // The two queries run one after the other. The subscription query starts only inside this
        // success callback, so the combined list holds in-app results first and subscriptions
        // second.
        queryProductDetailsAsync(inAppParams, new IRequestListener<List<IAPProductResult>>() {
            @Override
            public void onSuccess(List<IAPProductResult> iapProductResultList) {
                Log.d("LZzz!PAY", "[google支付]开始查询订阅商品...");
                //第二次查询订阅商品
                QueryProductDetailsParams subsParams = !subsSkus.isEmpty() ? QueryProductDetailsParams.newBuilder().setProductList(subsSkus).build() : null;
                // A null subsParams means no subscription products, and queryProductDetailsAsync
                // then answers with an empty list straight away.
                queryProductDetailsAsync(subsParams, new IRequestListener<List<IAPProductResult>>() {
                    @Override
                    public void onSuccess(List<IAPProductResult> result) {
                        // Appends the subscription results to the in-app result list, which is
                        // then the full answer.
                        iapProductResultList.addAll(result);
                        // The preload flag is set only when every requested id came back. With 2
                        // in-app and 1 subscription requested, 3 results set it; if only 2 come
                        // back it stays unset, so the next query skips the early cached return.
                        if (iapProductResultList.size() == (inAppSkus.size() + subsSkus.size())) {
                            Log.d("LZzz!PAY", "[google支付]商品预加载完成...");
                            productPreLoaded = true;
                        }
                        // The cache is replaced even when some products are missing.
                        iapProductResults.clear();
                        iapProductResults.addAll(iapProductResultList);

                        // Reads the outer field, so the success goes to whichever listener was set
                        // most recently.
                        if (!finalIsPreReturn && GoogleBillingHelper.this.iapProductResultResponseListener != null) {
                            GoogleBillingHelper.this.iapProductResultResponseListener.onProductResultResponse(true, "", iapProductResultList);
                        }
                    }

                    // queryProductDetailsAsync reports store failures as an empty success, so it
                    // never calls this method.
                    @Override
                    public void onFailed(int code, String message) {
                    }
                });
            }

            // Not called by queryProductDetailsAsync, which only ever invokes onSuccess.
            @Override
            public void onFailed(int code, String message) {

            }
        });

    }

    /**
     * Runs one ProductDetails query and always answers through onSuccess, handing over an empty
     * list when the query fails. Null params stands for "no products of this type" and is answered
     * at once without calling the client, which keeps the two-step chain going.
     */
    private void queryProductDetailsAsync(QueryProductDetailsParams queryProductDetailsParams, IRequestListener<List<IAPProductResult>> requestListener) {
        if (queryProductDetailsParams == null) {
            requestListener.onSuccess(new ArrayList<>());
            return;
        }
        // The result arrives asynchronously on the client's callback.
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            // The details list is read before the response code is checked, so the OK branch below
            // uses it directly.
            List<? extends ProductDetails> skuDetailsList = productDetailsList.getProductDetailsList();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d("LZzz!PAY", "[google支付]查询到商品..." + skuDetailsList.size());
                List<IAPProductResult> iapProductResultList = new ArrayList<>();
                if (!skuDetailsList.isEmpty()) {
                    skuDetailsList.forEach(skuDetails -> {
                        // The converter may return null. Such details are skipped and not cached,
                        // so they cannot be bought later.
                        IAPProductResult iapProductResult = GBSUtils.convertProductDetails2IAPProductResult(skuDetails);
                        if (iapProductResult != null) {
                            //转换对象数据，补充未映射的数据
                            skuList.forEach(iapProduct -> {
                                if (iapProduct.getProductId().equals(iapProductResult.getProductId())) {
                                    iapProductResult.setIAPSkuType(iapProduct.getIAPSkuType());
                                    iapProductResult.setIapDurationType(iapProduct.getIapDurationType());
                                    iapProductResult.setAutoRenew(iapProduct.getAutoRenew());
                                    iapProductResult.setTitle(iapProduct.getTitle());
                                    iapProductResult.setSubTitle(iapProduct.getSubTitle());
                                    iapProductResult.setTips(iapProduct.getTips());
                                    iapProductResult.setShowType(iapProduct.getShowType());
                                    iapProductResult.setTimeUnit(iapProduct.getTimeUnit());
                                    //保存商品数据
                                    iapProduct.setFreeTrialDays(iapProductResult.getFreeTrialDays());
                                    iapProduct.setSkuOfferInfo(iapProductResult.getSkuOfferInfo());

                                }
                            });

                            // Only converted entries are counted, which feeds the completeness
                            // check in the caller.
                            iapProductResultList.add(iapProductResult);

                            //保存商品数据
                            productDetailsMap.put(skuDetails.getProductId(), skuDetails);
                        }
                    });
                }
                // Hands the converted results to the next step of the chain.
                requestListener.onSuccess(iapProductResultList);
            } else {
                //查询SKU列表失败
                Log.d("LZzz!PAY", "[google支付]查询SKU列表失败！" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                // A failed query clears the preload flag, so the next query does not answer from
                // the cache first. It still reports an empty success. For example, if the in-app
                // query fails but subscriptions succeed, only subscriptions are returned.
                productPreLoaded = false;
                requestListener.onSuccess(new ArrayList<>());
            }
        });
    }

    /**
     * 发起内购支付
     */
    @Override
    public void purchase(Activity activity, IAPProductResult product, IAPProductPurchaseResponseListener iapProductPurchaseResponseListener) {
        // The listener set here also receives the later results from mPurchasesUpdatedListener and
        // acknowledgePurchase.
        this.iapProductPurchaseResponseListener = iapProductPurchaseResponseListener;
        // Local failures in this method are reported with code 10000, not a billing response code.
        if (!mBillingClient.isReady()) {
            Log.d("LZzz!PAY", "[google支付]内购服务未连接！");
            if (this.iapProductPurchaseResponseListener != null) {
                this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, "内购服务未连接!", 10000, null);
            }
            return;
        }
        // The id must be present to look up the cached ProductDetails.
        if (product.getProductId() == null) {
            Log.e("LZzz!PAY", "[google支付]购买失败，传入的商品信息没有 ProductId！");
            if (this.iapProductPurchaseResponseListener != null) {
                this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, "传入的商品信息没有 ProductId!", 10000, null);
                return;
            }
        } else {
            // productDetailsMap is filled only by a successful product query, so an id can be
            // bought only after a query has returned its details.
            ProductDetails productDetails = productDetailsMap.get(product.getProductId());
            if (productDetails != null) {
                purchase(activity, productDetails);
            } else {
                Log.e("LZzz!PAY", "[google支付]购买失败，没有找到需要支付的商品：" + product.getProductId());
                if (this.iapProductPurchaseResponseListener != null) {
                    this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, "传入的商品信息没有 ProductDetails!", 10000, null);
                    return;
                }
            }

        }

    }

    /**
     * Builds a single-product flow from cached ProductDetails and launches it.
     */
    private void purchase(Activity activity, ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();
        // Subscriptions need an offer token. When the details carry offers, the first one in the
        // list is used.
        if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType()) && productDetails.getSubscriptionOfferDetails() != null) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails.isEmpty()) {
                if (iapProductPurchaseResponseListener != null) {
                    iapProductPurchaseResponseListener.onProductPurchaseResponse(false, "No Product Available", 10001, null);
                    return;
                }
            }
            // Always uses the first offer returned for the product.
            ProductDetails.SubscriptionOfferDetails offerDetails = subscriptionOfferDetails.get(0);
            productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerDetails.getOfferToken()).build());
        } else {
            // One-time products, and subscriptions without offer details, are launched without an
            // offer token.
            productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        }

        // Exactly one product is put in each flow.
        BillingFlowParams billingFlowParamsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build();
        // launchBillingFlow returns as soon as the flow is shown. OK here means only that it
        // started; the purchase result comes later through mPurchasesUpdatedListener.
        BillingResult result = mBillingClient.launchBillingFlow(activity, billingFlowParamsBuilder);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A cancel at launch sends the PayErrorType cancel code as the message text, together
            // with the billing code.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (this.iapProductPurchaseResponseListener != null) {
                    this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, PayErrorType.PAYMENT_CANCELLED.getCode(), result.getResponseCode(), null);
                    return;
                }
            } else {
                if (this.iapProductPurchaseResponseListener != null) {
                    this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, result.getDebugMessage(), result.getResponseCode(), null);
                }
            }
        }

    }

    /**
     * Launches a flow from SkuDetails instead of ProductDetails, with the same handling of the
     * launch result.
     */
    private void purchase(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult result = mBillingClient.launchBillingFlow(activity, billingFlowParamsBuilder);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (this.iapProductPurchaseResponseListener != null) {
                    this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, PayErrorType.PAYMENT_CANCELLED.getCode(), result.getResponseCode(), null);
                    return;
                }
            } else {
                if (this.iapProductPurchaseResponseListener != null) {
                    this.iapProductPurchaseResponseListener.onProductPurchaseResponse(false, result.getDebugMessage(), result.getResponseCode(), null);
                }
            }
        }

    }

    /**
     * 确认交易，消耗型商品确认后进行消耗
     *
     * @param purchase 支付成功的对象
     */
    private void acknowledgePurchase(final Purchase purchase) {
        // Without a ready client the purchase is only logged. The purchase listener is not told.
        if (mBillingClient == null || !mBillingClient.isReady()) {
            Log.w("LZzz!PAY", "[google支付]内购服务未连接！");
            return;
        }
        // Only unacknowledged purchases are acknowledged and, if consumable, consumed. Purchases
        // that are already acknowledged are reported as success straight away with the "已确认"
        // message.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // 确认购买并且处理交易
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult result) {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.w("LZzz!PAY", "[google支付]确认失败..." + result.getResponseCode() + " " + result.getDebugMessage());
                        if (iapProductPurchaseResponseListener != null) {
                            iapProductPurchaseResponseListener.onProductPurchaseResponse(false, result.getDebugMessage(), result.getResponseCode(), null);
                        }
                        return;
                    }
                    Log.d("LZzz!PAY", "[google支付]确认成功...");
                    // The order is built from the Purchase only after the acknowledge reports OK.
                    IAPPurchaseOrder order = GBSUtils.convertPurchase2IAPPurchaseOrder(purchase);
                    if (iapProductPurchaseResponseListener != null) {
                        iapProductPurchaseResponseListener.onProductPurchaseResponse(true, "发送确认成功", 200, order);
                    }

                    //消耗型产品在发货后，设置为已完成
                    Optional<IAPProduct> productOptional = skuList.stream().filter(productItem -> productItem.getProductId().equals(purchase.getProducts().get(0))).findFirst();
                    // The first product id of the purchase is matched against the list from init.
                    // Only INAPP products marked consumable are consumed; subscriptions and
                    // non-consumables stay acknowledged. Consumption starts after the success
                    // callback, so its outcome does not affect what the caller was told.
                    if (productOptional.isPresent()) {
                        if (productOptional.get().getProductType() == IAPSkuType.INAPP) {
                            if (productOptional.get().getConsumable()) {
                                consumePurchase(purchase);
                            }
                        }
                    }
                }
            });
        } else {
            IAPPurchaseOrder order = GBSUtils.convertPurchase2IAPPurchaseOrder(purchase);
            if (iapProductPurchaseResponseListener != null) {
                iapProductPurchaseResponseListener.onProductPurchaseResponse(true, "已确认", 200, order);
            }
        }
    }

    /**
     * Consuming a purchase token lets the same one-time product be bought again. The result goes
     * to consumeResponseListener.
     */
    private void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(consumeParams, consumeResponseListener);

    }

    /**
     * Consume results are only logged. No payment listener hears about them.
     */
    ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult result, String purchaseToken) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // 消耗成功
                Log.d("LZzz!PAY", "[google支付]消耗成功...");
            } else {
                Log.w("LZzz!PAY", "[google支付]消耗失败..." + result.getDebugMessage());
            }
        }
    };

    /**
     * Purchase lookups go through the queryPurchasesAsync-based path.
     */
    @Override
    public void queryPurchaseHistory(IAPQueryPurchaseResponseListener iapQueryPurchaseResponseListener) {
        queryPurchaseHistoryNew(iapQueryPurchaseResponseListener);
    }

    /**
     * 查询已购买的交易（内购及订阅）
     */
    public void queryPurchaseHistoryNew(IAPQueryPurchaseResponseListener iapQueryPurchaseResponseListener) {
        // Sends two independent queries that share one listener, so the caller receives two
        // callbacks, one per product type, each with its own list and in no fixed order.
        Log.d("LZzz!PAY", "[google支付]开始查询已购买订单...");
        this.iapQueryPurchaseResponseListener = iapQueryPurchaseResponseListener;
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        mBillingClient.queryPurchasesAsync(params, purchasesResponseListener);

        QueryPurchasesParams params2 = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        mBillingClient.queryPurchasesAsync(params2, purchasesResponseListener);
    }

    /**
     * Converts every purchase in the returned list to an IAPPurchaseOrder for the history
     * listener. A failure reports an empty list with the billing response code.
     */
    PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // 转换购买列表并回调
                Log.d("LZzz!PAY", "[google支付]查询订单信息成功..." + list.size());
                List<IAPPurchaseOrder> iapPurchaseOrders = new ArrayList<>();
                for (Purchase purchase : list) {
                    iapPurchaseOrders.add(GBSUtils.convertPurchase2IAPPurchaseOrder(purchase));
                }

                if (iapQueryPurchaseResponseListener != null) {
                    iapQueryPurchaseResponseListener.onQueryPurchaseResponse(true, "交易查询成功", billingResult.getResponseCode(), iapPurchaseOrders);
                }
            } else {
                // 查询失败
                Log.w("LZzz!PAY", "[google支付]查询订单信息失败!!" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                if (iapQueryPurchaseResponseListener != null) {
                    iapQueryPurchaseResponseListener.onQueryPurchaseResponse(false, "交易查询失败", billingResult.getResponseCode(), new ArrayList<>());
                }
            }

        }
    };


    /**
     * Does nothing for this provider.
     */
    @Override
    public void initStripeCallback(Activity activity) {

    }

    @Override
    public boolean isPaymentSupported() {
        // This provider always reports payment as supported.
        return true;
    }

    @Override
    public void openSubscriptionManagement(Activity activity) {
        // First tries the subscription page in the app with the package set below. If no activity
        // handles that intent, it retries the same address with any app that can view it, and if
        // that also fails it shows a short toast.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
            i.setPackage("com.android.vending");
            activity.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            //for chrome browser
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(i);
            } catch (ActivityNotFoundException ex2) {
                //For Others
                Toast.makeText(activity, "Unable to open link.", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
