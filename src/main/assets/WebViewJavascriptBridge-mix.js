// The page side of the mini-game bridge that NanFengGameActivity injects when a page finishes.
// gameBridge.callNative(method, args, callback) sends a call to the app's gameBridge_core
// interface; the app answers through gameBridge.dispatchMessageFromNative(callbackId, json),
// where json is the array of values the callback receives.
// The lines are joined without line breaks when injected, so every statement ends with ';'.
(function () {
    if (window.gameBridge || !window.gameBridge_core) {
        return;
    }
    var callbacks = {};
    var nextId = 1;
    window.gameBridge = {
        callNative: function (method, args, callback) {
            var callbackId = 'cb_' + (nextId++);
            if (typeof callback === 'function') {
                callbacks[callbackId] = callback;
            }
            window.gameBridge_core.callNative(callbackId, method, JSON.stringify(args || []));
            return callbackId;
        },
        dispatchMessageFromNative: function (callbackId, json) {
            var callback = callbacks[callbackId];
            delete callbacks[callbackId];
            if (callback) {
                callback.apply(null, JSON.parse(json));
            }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('gameBridgeReady', false, false);
    document.dispatchEvent(ready);
})();
