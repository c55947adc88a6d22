#!/usr/bin/env bash
# Stand-in for the mail server (not part of the project): starts GreenMail standalone as its own
# process on 127.0.0.1 with SMTP 25, POP3 110 and IMAP 143, and the account testuser / password
# (testuser@mailhost.example). Run it from the project's root; it returns once IMAP answers.
# Stop it with: kill $(cat target/stubs/mailserver.pid)
set -e
mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target/stubs
java -Dgreenmail.setup.smtp -Dgreenmail.setup.pop3 -Dgreenmail.setup.imap \
  -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.users=testuser:password@mailhost.example \
  -jar target/stubs/greenmail-standalone-1.6.15.jar > target/stubs/mailserver.log 2>&1 &
echo $! > target/stubs/mailserver.pid
for i in $(seq 60); do
  if (exec 3<>/dev/tcp/127.0.0.1/143) 2>/dev/null; then exit 0; fi
  sleep 1
done
echo "mail server did not start: see target/stubs/mailserver.log" >&2
exit 1
