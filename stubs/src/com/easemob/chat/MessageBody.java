// Stand-in for the Easemob chat SDK 2.x (com.easemob), which Maven Central does not serve: a chat kept in
// this process only. The content of a message.
package com.easemob.chat;

public abstract class MessageBody {
}
